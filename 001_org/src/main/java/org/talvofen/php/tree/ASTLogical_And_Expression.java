/*
 * A field-less parse-tree node created by the jjtCreate factories and dispatched to a PHPVisitor
 * by jjtAccept, which returns the visitor's result.
 */
package org.talvofen.php.tree;

public class ASTLogical_And_Expression extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; PHPTreeConstants numbers this node type
     * JJTLOGICAL_AND_EXPRESSION = 32.
     */
    public ASTLogical_And_Expression( int id ) {
        super( id );
    }

    public ASTLogical_And_Expression( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTLogical_And_Expression( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTLogical_And_Expression( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
