/*
 * Carries the closed editor and the event's source, like every editor event.
 */
package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * An editor was closed.
 */
public class EditorClosedEvent extends EditorEvent {

    public EditorClosedEvent(Object source, AbstractEditor editor) {
        super(source, editor);
    }
}
