/*
 * A parse-tree node adding nothing to SimpleNode except the jjtCreate factories and the jjtAccept
 * hook that hands it to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTEndOfStatement extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; PHPTreeConstants numbers this node type
     * JJTENDOFSTATEMENT = 5.
     */
    public ASTEndOfStatement( int id ) {
        super( id );
    }

    public ASTEndOfStatement( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTEndOfStatement( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTEndOfStatement( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
