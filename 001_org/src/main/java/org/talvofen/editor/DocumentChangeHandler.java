package org.talvofen.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks a code editor dirty when the text of its document is edited.
 */
public class DocumentChangeHandler implements DocumentListener {

    private CodeEditor editor;

    public DocumentChangeHandler(CodeEditor editor) {
        this.editor = editor;
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    /**
     * Attribute changes leave the text as it is, so they do not make the editor dirty.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    private void changed() {
        // Only the first edit after a save updates the flag and the tab.
        if (!editor.isDirty()) {
            editor.setDirty(true);
        }
    }
}
