/*
 * Checks the completion popup that Control Space raises in a PHP editor. The popup opens at the
 * caret, filters by the word being typed, and applying a choice replaces that word. A backspace
 * with no word, or Enter with no match, closes the popup and leaves the text as it was. The helper
 * sends the key on the event thread, then polls from the test thread until a showing popup turns
 * up.
 */
package org.talvofen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPEditors;

class AutoCompletionSupportTest {
	/**
	 * Presses Control Space with the caret at the offset and waits for the choices to show.
	 */
	private static AutoCompletitionPopup controlSpace(JSyntaxArea area, int caret) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			area.setCaretPosition(caret);
			area.processKeyEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, KeyEvent.CHAR_UNDEFINED));
		});
		// A one-element array lets the polling lambda store the popup it finds, since a lambda
		// cannot assign a local variable.
		AutoCompletitionPopup[] popup = new AutoCompletitionPopup[1];
		// Polls from the test thread so the event thread stays free to show the popup; each pass
		// keeps the first showing popup it finds.
		PHPEditors.waitFor(() -> {
			for (Window window : Window.getWindows())
				if (popup[0] == null && window.isShowing())
					popup[0] = PHPEditors.find(window, AutoCompletitionPopup.class, p -> p.isShowing());
			return popup[0] != null;
		});
		return popup[0];
	}

	@Test
	void controlSpaceOpensTheChoicesAtTheCaretAndOneTakesThePlaceOfTheWord(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.php"), "<?php\n$a = str_re\n?>");
		JSyntaxArea area = editor.getSyntaxArea();
		AutoCompletitionPopup[] popup = { controlSpace(area, 17) };
		SwingUtilities.invokeAndWait(() -> {
			Point expected = area.getLocationOnScreen();
			expected.translate(area.offsetToX(1, 11), area.lineToY(1) + 20);
			assertEquals(expected, popup[0].getLocationOnScreen());
			assertEquals("str_re", popup[0].getFilteredText());
			// The expected text holds str_replace once, so applying the choice replaces the typed
			// prefix instead of appending to it.
			popup[0].applyValue("str_replace");
		});
		assertEquals("<?php\n$a = str_replace\n?>", area.getText());
		PHPEditors.close(editor);
	}

	@Test
	void backspaceWithNoWordAndEnterWithNoMatchCloseTheChoicesAndKeepTheText(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.php"), "<?php\n$a = \n?>");
		JSyntaxArea area = editor.getSyntaxArea();
		// Offset 11 is just after "$a = ", where no word is being typed.
		AutoCompletitionPopup popup = controlSpace(area, 11);
		SwingUtilities.invokeAndWait(() -> {
			// Runs the list's removal action straight from its action map, the action that ends
			// completion when there is no word left to shorten.
			popup.getList().getActionMap().get("completition-removed").actionPerformed(null);
			assertFalse(popup.isShowing());
			assertEquals("<?php\n$a = \n?>", area.getText());
			area.setText("<?php\n$a = qqx\n?>");
		});
		// Offset 14 is the end of "qqx", for which the list of choices is expected to be empty.
		AutoCompletitionPopup none = controlSpace(area, 14);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(0, none.getList().getModel().getSize());
			none.getList().getActionMap().get("completition-selected").actionPerformed(null);
			assertFalse(none.isShowing());
		});
		assertEquals("<?php\n$a = qqx\n?>", area.getText());
		PHPEditors.close(editor);
	}
}
