/*
 * A SimpleNode subclass with no extra state; the jjtCreate factories build it, and jjtAccept
 * routes it with the caller's data to a PHPVisitor.
 */
package org.talvofen.php.tree;

public class ASTPrefixIncDecExpression extends SimpleNode {
    /**
     * The id goes to SimpleNode unchanged; JJTPREFIXINCDECEXPRESSION is 43, one below
     * JJTPOSTFIXINCDECEXPRESSION at 44.
     */
    public ASTPrefixIncDecExpression( int id ) {
        super( id );
    }

    public ASTPrefixIncDecExpression( PHP p, int id ) {
        super( p, id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( int id ) {
        return new ASTPrefixIncDecExpression( id );
    }

    /** Factory method for JJT. */
    public static Node jjtCreate( PHP p, int id ) {
        return new ASTPrefixIncDecExpression( p, id );
    }

    /** Accept method for JJT visitors. */
    public Object jjtAccept( PHPVisitor visitor,
                             Object data ) {
        return visitor.visit( this,
                              data );
    }
}
