package org.talvofen.php.actions;

import java.awt.Toolkit;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.Utils;
import org.talvofen.action.editor.AbstractTextEditorAction;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPSupport;
import org.talvofen.php.parser.PHPClass;

/**
 * Turns the selected value into a constant of the class around it: the selection becomes
 * "self::NAME" and "const NAME = value;" opens the class body.
 */
public class IntroduceConstantFieldAction extends AbstractTextEditorAction {

    public IntroduceConstantFieldAction() {
        super( "editor.php.introduceconstant" );
    }

    @Override
    public void performAction( JSyntaxArea area ) {
        PHPClass phpClass = PHPSupport.getCurrentClass( (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor() );
        String selection = area.getSelectedText();
        if ( phpClass == null || selection == null ) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        selection = selection.trim();
        String name = Utils.showInputDialog( "editor.php.introduceconstant", getConstantName( selection ) );
        if ( name == null ) {
            return;
        }
        // The selection lies behind the class's opening brace, so it is replaced first.
        area.setSelectedText( "self::" + name );
        int brace = area.getText().indexOf( '{', phpClass.getStartOffset() );
        area.setCaretPosition( brace + 1 );
        area.setSelectedText( String.format( "\n\tconst %s = %s;\n", name, selection ) );
    }

    /**
     * The letters and digits of the value in upper case, other runs of characters as one '_',
     * e.g. "MAX_SIZE" for "'max size'".
     */
    static String getConstantName( String value ) {
        String name = value.toUpperCase().replaceAll( "[^A-Z0-9]+", "_" ).replaceAll( "^_|_$", "" );
        if ( name.length() == 0 || Character.isDigit( name.charAt( 0 ) ) ) {
            name = "VALUE_" + name;
        }
        return name;
    }
}
