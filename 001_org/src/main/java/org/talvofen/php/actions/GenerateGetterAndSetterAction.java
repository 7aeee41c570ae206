/*
 * Generates both accessors at the caret from one combined live template, but only for fields
 * lacking both.
 */
package org.talvofen.php.actions;

import org.jedit.syntax.LiveTemplate;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPVariable;

/**
 * Inserts a getter and a setter at the caret for each chosen field that has neither.
 */
public class GenerateGetterAndSetterAction extends AbstractGenerateAction {

    /**
     * Getter text comes first, then setter text, joined by a newline.
     */
    private LiveTemplate template = new SimpleLiveTemplate( GenerateGetterAction.GETTER + "\n" + GenerateSetterAction.SETTER );

    public GenerateGetterAndSetterAction() {
        super( "editor.php.generate.getterandsetter" );
    }

    public LiveTemplate getTemplate() {
        return template;
    }

    /**
     * Both names must be missing, so a field that already has only one of them gets no accessors
     * at all.
     */
    public boolean isAdded( PHPVariable var, PHPFunction[] funcs ) {
        return !containsFunction( funcs, accessorName( "get", var ) )
                && !containsFunction( funcs, accessorName( "set", var ) );
    }
}
