/*
 * Switches the token marker of the current code editor's syntax area. Each instance pairs an
 * action id with a marker class and joins one static ActionGroup. It also registers itself in the
 * default ActionManager under that class, which is how CodeEditor finds the action matching an
 * area's marker.
 */
package org.talvofen.action.syntax;

import com.quarorel.action.ActionGroup;
import com.quarorel.action.ActionManager;

import java.awt.event.ActionEvent;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.TokenMarkerManager;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SimpleAbstractStateAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;

public class TokenMarkerAction extends SimpleAbstractStateAction {

    /**
     * One group shared by every subclass instance, so all marker choices belong together.
     */
    private static ActionGroup group = new ActionGroup();

    private Class tokenMarker;

    public TokenMarkerAction() {
        this(null, null);
    }

    public TokenMarkerAction(String id, Class tokenMarker) {
        super(id, group);
        // The key is the marker class, not the id, so a later action built for the same class
        // replaces the earlier entry.
        ActionManager.getDefaultInstance().put(tokenMarker, this);
        this.tokenMarker = tokenMarker;
    }

    /**
     * The marker instance comes from TokenMarkerManager by class, not from a new object.
     */
    public void performAction(JSyntaxArea area) {
        area.setTokenMarker(TokenMarkerManager.getInstance().getInstance(tokenMarker));
    }

    public void actionPerformed(ActionEvent e) {
        AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
        // Editors that are not CodeEditors have no syntax area, so the action does nothing for
        // them.
        if(editor instanceof CodeEditor) {
            performAction(((CodeEditor)editor).getSyntaxArea());
        }
    }
}
