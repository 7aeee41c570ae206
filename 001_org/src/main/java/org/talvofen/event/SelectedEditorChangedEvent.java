package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * Another editor became the selected one.
 */
public class SelectedEditorChangedEvent extends EditorEvent {

    public SelectedEditorChangedEvent(Object source, AbstractEditor editor) {
        super(source, editor);
    }
}
