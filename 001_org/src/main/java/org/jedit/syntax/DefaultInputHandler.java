package org.jedit.syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * jEdit's key handling plus bindings by KeyStroke: those of one handler, and global ones
 * that every handler of this kind answers. A key bound here wins over a jEdit binding of the
 * same key. Control J expands the live template named before the caret.
 */
public class DefaultInputHandler extends org.syntax.jedit.DefaultInputHandler implements InputHandler {

    public static final ActionListener INSERT_LIVE_TEMPLATE = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            getTextArea(evt).expandLiveTemplate();
        }
    };

    private static Map<KeyStroke, ActionListener> globalBindings = new Hashtable<KeyStroke, ActionListener>();

    private Map<KeyStroke, ActionListener> keyStrokeBindings = new Hashtable<KeyStroke, ActionListener>();

    public static void addGlobalKeyBinding(KeyStroke keyStroke, ActionListener action) {
        globalBindings.put(keyStroke, action);
    }

    public void addKeyBinding(KeyStroke keyStroke, ActionListener action) {
        keyStrokeBindings.put(keyStroke, action);
    }

    public void addDefaultKeyBindings() {
        super.addDefaultKeyBindings();
        addKeyBinding("C+J", INSERT_LIVE_TEMPLATE);
    }

    public void keyPressed(KeyEvent evt) {
        // While an action waits for the next key, jEdit's handling hands that key on.
        if (grabAction == null) {
            KeyStroke keyStroke = KeyStroke.getKeyStroke(evt.getKeyCode(), evt.getModifiers());
            ActionListener action = keyStrokeBindings.get(keyStroke);
            if (action == null) {
                action = globalBindings.get(keyStroke);
            }
            if (action != null) {
                executeAction(action, evt.getSource(), null);
                evt.consume();
                return;
            }
        }
        super.keyPressed(evt);
    }

    public static JSyntaxArea getTextArea(EventObject evt) {
        return InputHandler.getTextArea(evt);
    }
}
