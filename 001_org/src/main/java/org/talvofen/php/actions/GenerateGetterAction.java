package org.talvofen.php.actions;

import org.jedit.syntax.LiveTemplate;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPVariable;

/**
 * Inserts a getter at the caret for each chosen field that has none.
 */
public class GenerateGetterAction extends AbstractGenerateAction {

    /**
     * One getter per field name in $args. $d stands for the dollar of "$this", which Velocity
     * would read as a reference.
     */
    static final String GETTER = "#set( $d = '$' )#foreach( $name in $args )\n"
            + "\tpublic function get${name.substring(0, 1).toUpperCase()}${name.substring(1)}() {\n"
            + "\t\treturn ${d}this->$name;\n"
            + "\t}\n"
            + "#end";

    private LiveTemplate template = new SimpleLiveTemplate( GETTER );

    public GenerateGetterAction() {
        super( "editor.php.generate.getter" );
    }

    public LiveTemplate getTemplate() {
        return template;
    }

    public boolean isAdded( PHPVariable var, PHPFunction[] funcs ) {
        return !containsFunction( funcs, accessorName( "get", var ) );
    }
}
