/*
 * A parse-tree node adding only factory and visitor plumbing to SimpleNode; jjtCreate builds it
 * and jjtAccept dispatches it to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTLogical_Or_Expression extends SimpleNode {
    /**
     * The id is stored by SimpleNode as given; the constant named for this type is
     * JJTLOGICAL_OR_EXPRESSION, 31.
     */
    public ASTLogical_Or_Expression( int id ) {
        super( id );
    }

    public ASTLogical_Or_Expression( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTLogical_Or_Expression( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTLogical_Or_Expression( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
