/*
 * Starts the program, runs AddConsoleAction answering its dialog with "bsh", then checks on the
 * event thread that the macro console's current syntax area uses a BshTokenMarker. That marker
 * must mark "print" at the start of a line as a KEYWORD2 token.
 */
package org.jedit.syntax.tokenmarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.quarorel.action.ActionManager;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Segment;

import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;
import org.talvofen.WindowManager;
import org.talvofen.macroconsole.MacroConsole;
import org.talvofen.macroconsole.actions.AddConsoleAction;
import org.talvofen.php.PHPEditors;

class BshTokenMarkerTest {

    @Test
    void macroConsoleAreaMarksBeanShellCommands() throws Exception {
        org.talvofen.Started.program();
        // The answer goes into the first JTextField found in the dialog, since the predicate
        // accepts any field.
        PHPEditors.runAnswering(ActionManager.getDefaultInstance().get(AddConsoleAction.class),
                pane -> PHPEditors.find(pane, JTextField.class, field -> true).setText("bsh"));
        SwingUtilities.invokeAndWait(() -> {
            TokenMarker marker = WindowManager.get(MacroConsole.class).getCurrentSyntaxArea().getTokenMarker();
            assertInstanceOf(BshTokenMarker.class, marker);
            String line = "print(x);";
            Token token = marker.markTokens(new Segment(line.toCharArray(), 0, line.length()), 0);
            assertEquals(Token.KEYWORD2, token.id);
            // Five characters, exactly "print", without the parenthesis.
            assertEquals(5, token.length);
        });
    }
}
