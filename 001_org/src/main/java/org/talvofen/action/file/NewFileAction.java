/*
 * Maps the id "file.new" to the shared editor panel's newFile, ignoring the event that fired it.
 */
package org.talvofen.action.file;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;

/**
 * Opens a new, empty editor.
 */
public class NewFileAction extends SystemAction {

    public NewFileAction() {
        super("file.new");
    }

    public void actionPerformed(ActionEvent e) {
        SimpleEdit.getEditorPanel().newFile();
    }
}
