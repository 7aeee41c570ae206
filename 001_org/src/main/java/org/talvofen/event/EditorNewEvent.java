package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * A new, empty editor was created in the editor panel.
 */
public class EditorNewEvent extends EditorEvent {

    public EditorNewEvent(Object source, AbstractEditor editor) {
        super(source, editor);
    }
}
