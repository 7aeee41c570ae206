package org.talvofen.action.file;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;

/**
 * Saves the current editor under a file chosen in the save dialog; does nothing while no editor is open.
 */
public class SaveFileAsAction extends SystemAction {

    public SaveFileAsAction() {
        super("file.saveas");
    }

    public void actionPerformed(ActionEvent e) {
        if (SimpleEdit.getEditorPanel().getCurrentEditor() != null) {
            SimpleEdit.getEditorPanel().saveCurrentAs();
        }
    }
}
