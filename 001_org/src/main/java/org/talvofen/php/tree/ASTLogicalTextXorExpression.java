/*
 * A SimpleNode subclass holding no extra state; jjtCreate builds it and jjtAccept forwards it with
 * the caller's data to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTLogicalTextXorExpression extends SimpleNode {
    /**
     * The id is passed straight to SimpleNode; JJTLOGICALTEXTXOREXPRESSION is 26, naming
     * "LogicalTextXorExpression" in jjtNodeName.
     */
    public ASTLogicalTextXorExpression( int id ) {
        super( id );
    }

    public ASTLogicalTextXorExpression( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTLogicalTextXorExpression( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTLogicalTextXorExpression( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
