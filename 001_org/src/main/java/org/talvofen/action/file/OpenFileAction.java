package org.talvofen.action.file;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;

/**
 * Opens the files chosen in the open dialog, each in its editor.
 */
public class OpenFileAction extends SystemAction {

    public OpenFileAction() {
        super("file.open");
    }

    public void actionPerformed(ActionEvent e) {
        SimpleEdit.getEditorPanel().openFile();
    }
}
