/*
 * A field-less SimpleNode subclass that the jjtCreate factories instantiate and that jjtAccept
 * forwards, with the caller's data, to the matching visitor overload.
 */
package org.talvofen.php.tree;

public class ASTDefineStatement extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; PHPTreeConstants numbers this node type
     * JJTDEFINESTATEMENT = 7.
     */
    public ASTDefineStatement( int id ) {
        super( id );
    }

    public ASTDefineStatement( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTDefineStatement( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTDefineStatement( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
