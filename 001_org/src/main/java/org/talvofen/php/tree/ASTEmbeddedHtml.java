package org.talvofen.php.tree;

/**
 * Parse tree node for embedded HTML; its id is normally JJTEMBEDDEDHTML (6) from PHPTreeConstants.
 */
public class ASTEmbeddedHtml extends SimpleNode {
    public ASTEmbeddedHtml( int id ) {
        super( id );
    }

    public ASTEmbeddedHtml( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTEmbeddedHtml( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTEmbeddedHtml( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
