/*
 * Checks the search bar kept on the text area under the client property "searchablebar". Control F
 * shows it, and the searched text selects the first match. Find Next moves to the second match,
 * marking puts markers only on matching lines, and Control F again hides the bar. The bar is
 * checked in a second event-thread task, after the task that opened it has finished.
 */
package org.talvofen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPEditors;

class SyntaxAreaSearchableBarTest {
	@Test
	void controlFOpensTheBarThatFindsTheSecondMatchAndMarksAll(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "foo\nbar\nfoo");
		JSyntaxArea area = editor.getSyntaxArea();
		SyntaxAreaSearchableBar bar = (SyntaxAreaSearchableBar) area.getClientProperty("searchablebar");
		// The same key event opens the bar here and closes it at the end, so the shortcut toggles
		// the bar.
		KeyEvent controlF = new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F, KeyEvent.CHAR_UNDEFINED);
		SwingUtilities.invokeAndWait(() -> {
			area.processKeyEvent(controlF);
			bar.setSearchingText("foo");
		});
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(bar.isShowing() && bar.getHeight() > 0);
			// Setting the search text selects the first "foo", at offset 0.
			assertEquals(0, area.getSelectionStart());
			PHPEditors.find(bar, JButton.class, b -> "Find Next".equals(b.getText())).doClick();
			// In "foo\nbar\nfoo", each of the first two lines takes 4 characters with its newline,
			// so the second "foo" starts at 8.
			assertEquals(8, area.getSelectionStart());
			((JButton) bar.getComponent(10)).doClick();
			assertNotNull(area.getMarker(0));
			assertNull(area.getMarker(1));
			assertNotNull(area.getMarker(2));
			area.processKeyEvent(controlF);
			assertFalse(bar.isShowing());
		});
		PHPEditors.close(editor);
	}
}
