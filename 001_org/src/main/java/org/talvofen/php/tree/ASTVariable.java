package org.talvofen.php.tree;

/**
 * Parse tree node for a variable; its id is normally JJTVARIABLE (50) from PHPTreeConstants.
 */
public class ASTVariable extends SimpleNode {
    public ASTVariable( int id ) {
        super( id );
    }

    public ASTVariable( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTVariable( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTVariable( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
