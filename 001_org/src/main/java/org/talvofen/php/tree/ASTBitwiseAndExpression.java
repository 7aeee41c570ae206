/*
 * A parse-tree node with no fields of its own beyond SimpleNode; the jjtCreate factories build it
 * from an id, and jjtAccept passes it to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTBitwiseAndExpression extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; PHPTreeConstants numbers this node type
     * JJTBITWISEANDEXPRESSION = 35.
     */
    public ASTBitwiseAndExpression( int id ) {
        super( id );
    }

    public ASTBitwiseAndExpression( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTBitwiseAndExpression( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTBitwiseAndExpression( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
