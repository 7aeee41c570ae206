package org.talvofen.php.actions;

import java.awt.Toolkit;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.Utils;
import org.talvofen.action.editor.AbstractTextEditorAction;
import org.talvofen.php.PHPSupport;

public class IntroduceVariableAction extends AbstractTextEditorAction {

    public IntroduceVariableAction( String id ) {
        super( id );
    }

    public IntroduceVariableAction() {
        super( "editor.php.introducevariable" );
    }

    @Override
    public void performAction( JSyntaxArea area ) {
        // The trimmed selection becomes the right-hand side of the new assignment.
        String selection = area.getSelectedText();
        if ( selection == null ) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        selection = selection.trim();
        String varname = "";
        // For "new FooBar()" the first class letter is lowercased and the rest is copied up to
        // '(', or to the end for "new FooBar", giving "fooBar".
        if ( selection.startsWith( "new " ) && selection.length() > 4 ) {
            StringBuilder builder = new StringBuilder();
            builder.append( Character.toLowerCase( selection.charAt( 4 ) ) );
            if ( selection.length() > 5 ) {
                int end = selection.indexOf( '(' );
                builder.append( selection.substring( 5, end == -1 ? selection.length() : end ) );
            }
            varname = builder.toString();
        } else {
            int braceIdx = selection.indexOf( '(' );
            if ( braceIdx != -1 ) {
                // For "$obj->getName()" only the text between the last '>' before '(' and the
                // '(' ("getName") is used to suggest a name.
                if ( selection.charAt( 0 ) == '$' ) {
                    int funcStartIdx = selection.lastIndexOf( '>', braceIdx );
                    varname = PHPSupport.getVariableNameFromFunction( selection.substring( funcStartIdx + 1, braceIdx ) );
                } else {
                    varname = PHPSupport.getVariableNameFromFunction( selection.substring( 0, braceIdx ) );
                }
            }
        }
        // The suggestion stays empty when nothing could be derived; the user may edit it.
        varname = Utils.showInputDialog( "editor.php.introducevariable", varname );
        // a cancelled dialog leaves the text as it is
        if ( varname != null ) {
            addVariableCreation( area, varname, selection );
        }

    }

    /**
     * Replaces the selection first, while its position is still valid, then moves to the end of
     * the previous line, or to offset 0 on the first line.
     */
    protected void addVariableCreation( JSyntaxArea area, String varname, String selection ) {
        area.setSelectedText( '$' + varname );
        // For selection "new Foo()" and name "foo" the creation is "$foo = new Foo();", on a line of
        // its own before the line of the selection.
        String creation = String.format( "$%s = %s;", varname, selection );
        if ( area.gotoPreviousLine() ) {
            area.gotoEndOfLine();
            area.setSelectedText( '\n' + creation );
        } else {
            // add creation at the beginning
            area.setCaretPosition( 0 );
            area.setSelectedText( creation + '\n' );
        }
    }
}
