/*
 * A parse-tree node with no state of its own, built through jjtCreate and handed to a PHPVisitor
 * through jjtAccept.
 */
package org.talvofen.php.tree;

public class ASTInterfaceMembers extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; this plural form has JJTINTERFACEMEMBERS = 20, one
     * below ASTInterfaceMember at 21.
     */
    public ASTInterfaceMembers( int id ) {
        super( id );
    }

    public ASTInterfaceMembers( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTInterfaceMembers( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTInterfaceMembers( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
