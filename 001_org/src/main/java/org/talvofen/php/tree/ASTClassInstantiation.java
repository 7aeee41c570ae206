/*
 * A parse-tree node that only adds factory and visitor plumbing to SimpleNode; jjtCreate builds
 * instances and jjtAccept dispatches them to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTClassInstantiation extends SimpleNode {
    /**
     * The id is stored by SimpleNode as given; the constant named for this type is
     * JJTCLASSINSTANTIATION, 49.
     */
    public ASTClassInstantiation( int id ) {
        super( id );
    }

    public ASTClassInstantiation( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTClassInstantiation( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTClassInstantiation( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
