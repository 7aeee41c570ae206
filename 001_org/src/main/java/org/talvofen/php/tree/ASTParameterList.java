package org.talvofen.php.tree;

/**
 * Parse tree node for a parameter list; its id is normally JJTPARAMETERLIST (14) from
 * PHPTreeConstants.
 */
public class ASTParameterList extends SimpleNode {
    public ASTParameterList( int id ) {
        super( id );
    }

    public ASTParameterList( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTParameterList( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTParameterList( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
