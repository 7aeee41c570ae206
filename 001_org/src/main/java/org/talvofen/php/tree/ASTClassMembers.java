package org.talvofen.php.tree;

/**
 * Parse tree node holding a class body; its id is normally JJTCLASSMEMBERS (17) from
 * PHPTreeConstants.
 */
public class ASTClassMembers extends SimpleNode {
    public ASTClassMembers( int id ) {
        super( id );
    }

    public ASTClassMembers( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTClassMembers( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTClassMembers( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
