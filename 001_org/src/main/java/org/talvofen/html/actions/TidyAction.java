/*
 * Formats HTML with Tidy. performAction replaces the whole text of the editor area with the result
 * of formatCode, which delegates to HTMLSupport.tidyHTML. The key binding goes to the XML input
 * handler.
 */
package org.talvofen.html.actions;

import javax.swing.KeyStroke;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.XMLInputHandler;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.talvofen.ServiceProvider;
import org.talvofen.action.editor.AbstractTextEditorAction;
import org.talvofen.beautifier.CodeFormatter;
import org.talvofen.html.HTMLSupport;

public class TidyAction extends AbstractTextEditorAction implements CodeFormatter, ServiceProvider {
    public TidyAction() {
        super("editor.html.tidy");
    }

    public void performAction(JSyntaxArea area) {
        area.setText(formatCode(area.getText()));
    }

    protected void addKeyBinding(KeyStroke keystroke) {
        XMLInputHandler.getInstance().addKeyBinding(keystroke, this);
    }

    public String formatCode(String code) {
        return HTMLSupport.tidyHTML(code);
    }

    public Object getService(Object context) {
        // The context is cast to JSyntaxArea, and this action is returned only when that area uses
        // the HTML token marker.
        if (((JSyntaxArea) context).getTokenMarker() instanceof HTMLTokenMarker) {
            return this;
        }
        return null;
    }
}
