/*
 * Shows a stored popup menu just below the caret of the text area that triggered an editor action.
 */
package org.talvofen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;

public class EditorPopup implements ActionListener {

    private JPopupMenu popup;

    public EditorPopup(JPopupMenu popup){
        this.popup = popup;
    }

    public JPopupMenu getPopup(){
        return popup;
    }

    public void actionPerformed(ActionEvent evt) {
        JSyntaxArea textarea = InputHandler.getTextArea(evt);
        int line = textarea.getCaretLine();
        // x is the pixel position of the caret's column within its line; y is the top of the caret
        // line plus 20 pixels.
        popup.show(textarea, textarea.offsetToX(line, textarea.getCaretPosition() - textarea.getLineStartOffset(line)), textarea.lineToY(line) + 20);

    }
    
}
