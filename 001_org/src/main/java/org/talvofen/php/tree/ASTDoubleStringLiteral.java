/*
 * A parse-tree node with no state of its own; instances come from jjtCreate and reach a PHPVisitor
 * through jjtAccept.
 */
package org.talvofen.php.tree;

public class ASTDoubleStringLiteral extends SimpleNode {
    /**
     * The id is passed straight to SimpleNode; JJTDOUBLESTRINGLITERAL is 54, whose jjtNodeName
     * entry is "DoubleStringLiteral".
     */
    public ASTDoubleStringLiteral( int id ) {
        super( id );
    }

    public ASTDoubleStringLiteral( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTDoubleStringLiteral( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTDoubleStringLiteral( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
