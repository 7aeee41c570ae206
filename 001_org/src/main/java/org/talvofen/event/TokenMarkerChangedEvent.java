package org.talvofen.event;

import org.talvofen.editor.AbstractEditor;

/**
 * The token marker (the highlighting) of an editor changed.
 */
public class TokenMarkerChangedEvent extends EditorEvent {

    public TokenMarkerChangedEvent(Object source, AbstractEditor editor) {
        super(source, editor);
    }
}
