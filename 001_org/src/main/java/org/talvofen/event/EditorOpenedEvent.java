package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * An editor was opened in the editor panel.
 */
public class EditorOpenedEvent extends EditorEvent {

    public EditorOpenedEvent(Object source, AbstractEditor editor) {
        super(source, editor);
    }
}
