package org.talvofen.php.tree;

/**
 * Parse tree node for a constant; its id is normally JJTCONSTANT (52) from PHPTreeConstants.
 */
public class ASTConstant extends SimpleNode {
    public ASTConstant( int id ) {
        super( id );
    }

    public ASTConstant( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTConstant( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTConstant( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
