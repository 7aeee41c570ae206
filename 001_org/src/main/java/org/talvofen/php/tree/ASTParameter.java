package org.talvofen.php.tree;

/**
 * Parse tree node for one function parameter; its id is normally JJTPARAMETER (15) from
 * PHPTreeConstants.
 */
public class ASTParameter extends SimpleNode {
    public ASTParameter( int id ) {
        super( id );
    }

    public ASTParameter( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTParameter( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTParameter( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
