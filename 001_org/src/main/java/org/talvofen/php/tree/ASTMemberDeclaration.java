/*
 * A parse-tree node with no fields of its own; instances come from jjtCreate, and jjtAccept passes
 * them to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTMemberDeclaration extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; PHPTreeConstants numbers this node type
     * JJTMEMBERDECLARATION = 18.
     */
    public ASTMemberDeclaration( int id ) {
        super( id );
    }

    public ASTMemberDeclaration( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTMemberDeclaration( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTMemberDeclaration( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
