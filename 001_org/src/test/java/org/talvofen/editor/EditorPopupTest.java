/*
 * Checks where and what the editor's popups show: EditorPopup, fired with a syntax area as its
 * source, shows its menu below that area's caret, and a right-button press on the painter shows
 * the program's default popup, which holds the shared upper-case action.
 */
package org.talvofen.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarorel.action.ActionManager;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.TextAreaDefaults;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.action.editor.ToUpperCaseAction;
import org.talvofen.php.PHPEditors;

class EditorPopupTest {
	@Test
	void popupOpensBelowTheCaretOfTheAreaThatAsks(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "first\n\tsecond line");
		JSyntaxArea area = editor.getSyntaxArea();
		JPopupMenu menu = new JPopupMenu();
		menu.add("item");
		SwingUtilities.invokeAndWait(() -> {
			area.setCaretPosition(13);
			// The event's source is the area, which is how EditorPopup knows whose caret to place
			// the menu under.
			new EditorPopup(menu).actionPerformed(new ActionEvent(area, ActionEvent.ACTION_PERFORMED, null));
			assertTrue(menu.isShowing());
			Point expected = area.getLocationOnScreen();
			expected.translate(area.offsetToX(1, 7), area.lineToY(1) + 20);
			assertEquals(expected, menu.getLocationOnScreen());
			menu.setVisible(false);
		});
		PHPEditors.close(editor);
	}

	@Test
	void rightClickOpensTheContextMenuOfTheProgram(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "text");
		JSyntaxArea area = editor.getSyntaxArea();
		JPopupMenu menu = TextAreaDefaults.getDefaults().popup;
		SwingUtilities.invokeAndWait(() -> {
			// A press with button 3 and the popup-trigger flag set, at 10,5 inside the painter.
			area.getPainter().dispatchEvent(new MouseEvent(area.getPainter(), MouseEvent.MOUSE_PRESSED, 0,
					InputEvent.BUTTON3_DOWN_MASK, 10, 5, 1, true, MouseEvent.BUTTON3));
			assertTrue(menu.isShowing());
			Action upper = ActionManager.getDefaultInstance().get(ToUpperCaseAction.class);
			// Menu items share action objects with the manager, so the item is found by identity
			// with its action.
			assertNotNull(PHPEditors.find(menu, JMenuItem.class, item -> item.getAction() == upper));
			menu.setVisible(false);
		});
		PHPEditors.close(editor);
	}
}
