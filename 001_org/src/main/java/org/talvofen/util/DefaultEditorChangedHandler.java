/*
 * Listens for application events and keeps one action's enabled state in step with the selected
 * editor. The check runs again when the selected editor changes and when an editor's token marker
 * changes.
 */
package org.talvofen.util;

import javax.swing.Action;

import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorEvent;
import org.talvofen.event.SelectedEditorChangedEvent;
import org.talvofen.event.TokenMarkerChangedEvent;

/**
 * Enables the action only while the selected editor is a code editor
 * whose token marker is of the given type.
 */
public class DefaultEditorChangedHandler implements ApplicationListener {
    private Action action;
    private Class tokenMarker;

    public DefaultEditorChangedHandler(Action action, Class tokenMarker) {
        this.action = action;
        this.tokenMarker = tokenMarker;
    }

    public void handleEvent(ApplicationEvent event) {
                // Any other event type leaves the action's enabled state as it is.
                if (event instanceof SelectedEditorChangedEvent || event instanceof TokenMarkerChangedEvent) {
                    AbstractEditor editor = ((EditorEvent) event).getEditor();
                    if (editor instanceof CodeEditor) {
                        CodeEditor codeEditor = (CodeEditor) editor;
                        // isInstance also accepts subclasses of the given marker class. A null
                        // token marker gives false, so the action is disabled.
                        if (tokenMarker.isInstance(codeEditor.getSyntaxArea().getTokenMarker())) {
                            action.setEnabled(true);
                        } else {
                            action.setEnabled(false);
                        }
                    } else {
                        // Editors that are not code editors always disable the action.
                        action.setEnabled(false);
                    }
                }
    }
}
