package org.talvofen.action.file;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;

/**
 * Saves the current editor; does nothing while no editor is open.
 */
public class SaveFileAction extends SystemAction {

    public SaveFileAction() {
        super("file.save");
    }

    public void actionPerformed(ActionEvent e) {
        if (SimpleEdit.getEditorPanel().getCurrentEditor() != null) {
            SimpleEdit.getEditorPanel().saveCurrent();
        }
    }
}
