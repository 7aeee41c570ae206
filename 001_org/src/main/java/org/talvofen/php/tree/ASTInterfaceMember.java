/*
 * A parse-tree node with no fields beyond SimpleNode; the jjtCreate factories create it and
 * jjtAccept passes it to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTInterfaceMember extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; this singular form has JJTINTERFACEMEMBER = 21, while
     * the plural ASTInterfaceMembers has 20.
     */
    public ASTInterfaceMember( int id ) {
        super( id );
    }

    public ASTInterfaceMember( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTInterfaceMember( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTInterfaceMember( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
