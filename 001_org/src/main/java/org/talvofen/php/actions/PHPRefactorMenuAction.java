/*
 * Groups the introduce-variable and introduce-constant-field refactorings under one editor entry,
 * listed in the order they are added.
 */
package org.talvofen.php.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * Creates a popup menu containing the refactorings
 */
public class PHPRefactorMenuAction extends SimpleActionContainer {

    public PHPRefactorMenuAction() {
        super( "editor.php.refactor" );
        add( IntroduceVariableAction.class );
        add( IntroduceConstantFieldAction.class );
    }
}
