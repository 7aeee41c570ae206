package org.talvofen.php.actions;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LiveTemplate;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPSupport;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPVariable;
import org.talvofen.util.BaseDialog;

/**
 * Base class for the generate methods in a php class
 *
 */
public abstract class AbstractGenerateAction extends SystemAction {

    public AbstractGenerateAction() {
    }

    /**
     * Create new Action with specified command id (e.g. "findnext")
     */
    public AbstractGenerateAction( String id ) {
        super( id );
    }

    /**
     * Lists the current class's members that pass isAdded, lets the user pick some, and expands
     * the template with the picked names. It does nothing unless the current editor is a
     * CodeEditor, and beeps when no PHP class is found.
     */
    public void actionPerformed( ActionEvent e ) {
        AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
        if ( !( editor instanceof CodeEditor ) ) {
            return;
        }
        JSyntaxArea area = ( (CodeEditor) editor ).getSyntaxArea();
        PHPClass phpClass = PHPSupport.getCurrentClass( (CodeEditor) editor );
        if ( phpClass == null ) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        PHPVariable[] vars = phpClass.getMembers();
        PHPFunction[] funcs = phpClass.getFunctions();
        List<PHPVariable> varList = new ArrayList<PHPVariable>();
        // Only members accepted by the subclass are offered, in the order getMembers returns them;
        // an empty list still opens the dialog.
        for ( PHPVariable var : vars ) {
            if ( isAdded( var, funcs ) ) {
                varList.add( var );
            }
        }

        SelectVariablesDialog dialog = new SelectVariablesDialog( varList );
        dialog.pack();
        JideSwingUtilities.centerWindow( dialog );
        dialog.setVisible( true );
        // Any other dialog result leaves the text untouched.
        if ( dialog.getDialogResult() == BaseDialog.RESULT_AFFIRMED ) {
            PHPVariable[] selectedVars = dialog.getSelectedVars();
            String[] varNames = new String[selectedVars.length];
            for ( int i = 0; i < selectedVars.length; i++ ) {
                // The template receives bare names, so "$name" is passed as "name".
                varNames[i] = selectedVars[i].getNameWithoutDollar();
            }
            getTemplate().expandText( area, varNames );
        }

    }

    /**
     * The template expanded with the selected member names.
     */
    public abstract LiveTemplate getTemplate();

    /**
     * Return true to list the member in the dialog; funcs holds every function of the class so the
     * check can look for existing ones, e.g. via containsFunction.
     */
    public abstract boolean isAdded( PHPVariable var, PHPFunction[] funcs );

    /**
     * returns true if the given function array contains a function with the given name
     * 
     * @param funcs The function array
     * @param name The function name to search for
     * @return True if the function was found
     */
    protected boolean containsFunction( PHPFunction[] funcs, String name ) {
        for ( PHPFunction func : funcs ) {
            // The match ignores case, so "getName" finds "getname"; name must not be null.
            if ( name.toLowerCase().equals( func.getFunctionName().toLowerCase() ) ) {
                return true;
            }
        }
        return false;

    }

    /**
     * The accessor of the field with the given prefix: "getName" for "get" and "$name".
     */
    static String accessorName( String prefix, PHPVariable var ) {
        String name = var.getNameWithoutDollar();
        return prefix + Character.toUpperCase( name.charAt( 0 ) ) + name.substring( 1 );
    }

}
