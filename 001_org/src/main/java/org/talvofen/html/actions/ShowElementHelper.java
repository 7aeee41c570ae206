/*
 * Action bound to the helper panel with the id "htmlhelper", with its key binding added to the XML
 * input handler. As a service it offers itself only when the context is an HTMLTokenMarker.
 */
package org.talvofen.html.actions;

import javax.swing.KeyStroke;

import org.jedit.syntax.XMLInputHandler;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.talvofen.ServiceProvider;
import org.talvofen.action.editor.AbstractShowInHelperAction;

public class ShowElementHelper extends AbstractShowInHelperAction implements ServiceProvider {
    public String getHelperId() {
        return "htmlhelper";
    }

    protected void addKeyBinding(KeyStroke keystroke) {
        XMLInputHandler.getInstance().addKeyBinding(keystroke, this);
    }

    public Object getService(Object context) {
        if (context instanceof HTMLTokenMarker) {
            return this;
        }
        return null;
    }
}
