package org.jedit.syntax;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.text.Position;

/**
 * What the program asks of the input handlers of its syntax areas; {@link DefaultInputHandler}
 * and its subclasses implement it on jEdit's key handling.
 */
public interface InputHandler {

    /**
     * Binds a key stroke in jEdit's form, e.g. "C+Q" or "CA+V" (C control, A alt, S shift,
     * M meta).
     */
    void addKeyBinding(String keyBinding, ActionListener action);

    /**
     * The syntax area an action event of an input handler, or of a popup shown on an area, comes
     * from.
     */
    static JSyntaxArea getTextArea(EventObject evt) {
        return (JSyntaxArea) org.syntax.jedit.InputHandler.getTextArea(evt);
    }

    /**
     * A marker the user set (and may remove again) by toggling it on a line.
     */
    class UserSetLineMarker extends LineMarker {

        public UserSetLineMarker(Position position, Color color) {
            super(position, color);
        }
    }
}
