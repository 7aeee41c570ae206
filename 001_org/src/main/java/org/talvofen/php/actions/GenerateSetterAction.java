package org.talvofen.php.actions;

import org.jedit.syntax.LiveTemplate;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPVariable;

/**
 * Inserts a setter at the caret for each chosen field that has none.
 */
public class GenerateSetterAction extends AbstractGenerateAction {

    /**
     * One setter per field name in $args, taking the value in a parameter of the field's name.
     */
    static final String SETTER = "#set( $d = '$' )#foreach( $name in $args )\n"
            + "\tpublic function set${name.substring(0, 1).toUpperCase()}${name.substring(1)}(${d}$name) {\n"
            + "\t\t${d}this->$name = ${d}$name;\n"
            + "\t}\n"
            + "#end";

    private LiveTemplate template = new SimpleLiveTemplate( SETTER );

    public GenerateSetterAction() {
        super( "editor.php.generate.setter" );
    }

    public LiveTemplate getTemplate() {
        return template;
    }

    public boolean isAdded( PHPVariable var, PHPFunction[] funcs ) {
        return !containsFunction( funcs, accessorName( "set", var ) );
    }
}
