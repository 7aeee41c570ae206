/*
 * Base of the editor events: hands the source to ApplicationEvent and keeps the editor that
 * subclasses and listeners read.
 */
package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * An application event about an editor.
 */
public class EditorEvent extends ApplicationEvent {

    protected AbstractEditor editor;

    public EditorEvent(Object source, AbstractEditor editor) {
        super(source);
        this.editor = editor;
    }

    public AbstractEditor getEditor() {
        return editor;
    }
}
