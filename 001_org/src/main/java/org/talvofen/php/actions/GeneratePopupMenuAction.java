/*
 * Registers three action classes under the id "editor.php.generate", in this order:
 * GenerateGetterAction, GenerateSetterAction, then GenerateGetterAndSetterAction.
 */
package org.talvofen.php.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * Creates a popup menu containing the generate actions
 *
 */
public class GeneratePopupMenuAction extends SimpleActionContainer {

    public GeneratePopupMenuAction() {
        super( "editor.php.generate" );
        add( GenerateGetterAction.class );
        add( GenerateSetterAction.class );
        add( GenerateGetterAndSetterAction.class );
    }
}
