/*
 * A field-less parse-tree node; jjtCreate builds it, and jjtAccept returns whatever the visitor's
 * visit overload for this class returns.
 */
package org.talvofen.php.tree;

public class ASTIncludeStatement extends SimpleNode {
    /**
     * The id is stored by SimpleNode as given; the constant named for this type is
     * JJTINCLUDESTATEMENT, 22.
     */
    public ASTIncludeStatement( int id ) {
        super( id );
    }

    public ASTIncludeStatement( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTIncludeStatement( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTIncludeStatement( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
