package org.talvofen.php.tree;

/**
 * Parse tree node for an HTML block; its id is normally JJTHTMLBLOCK (1) from PHPTreeConstants.
 */
public class ASTHtmlBlock extends SimpleNode {
    public ASTHtmlBlock( int id ) {
        super( id );
    }

    public ASTHtmlBlock( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTHtmlBlock( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTHtmlBlock( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
