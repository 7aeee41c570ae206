/*
 * Drives the search and replace dialog opened by the editor's action. A regular expression
 * replacement that uses a group reference rewrites every match in place and keeps an existing line
 * marker. A later search starts from the caret and marks the line where it finds a match. All
 * steps run on the Swing event thread, and the dialog's window is disposed there before the editor
 * is closed.
 */
package org.talvofen.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.quarorel.action.ActionManager;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.action.editor.SearchAndReplaceAction;
import org.talvofen.action.editor.ToggleMarkerAction;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPEditors;

class SearchAndReplaceTest {
	@Test
	void dialogReplacesEachMatchInPlaceAndSearchesOnFromTheCaret(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "foo\nmark\nboo foo");
		JSyntaxArea area = editor.getSyntaxArea();
		SwingUtilities.invokeAndWait(() -> {
			area.setCaretPosition(4);
			ActionManager.getDefaultInstance().get(ToggleMarkerAction.class).actionPerformed(null);
			ActionManager.getDefaultInstance().get(SearchAndReplaceAction.class).actionPerformed(null);
			SearchAndReplacePanel panel = null;
			// Takes the SearchAndReplacePanel from the first showing window that holds one; later
			// windows are skipped once it is found.
			for (Window window : Window.getWindows())
				if (panel == null && window.isShowing())
					panel = PHPEditors.find(window, SearchAndReplacePanel.class, p -> true);
			// The search field is the first text field found, and the replacement is the first
			// other one, so their order inside the panel matters.
			JTextField search = PHPEditors.find(panel, JTextField.class, f -> true);
			JTextField replace = PHPEditors.find(panel, JTextField.class, f -> f != search);
			// "(o)o" matches "oo" and "$1" keeps one "o", so foo becomes f<o>, boo becomes b<o>,
			// and the second foo also becomes f<o>.
			search.setText("(o)o");
			replace.setText("<$1>");
			PHPEditors.find(panel, JButton.class, b -> "Replace".equals(b.getText())).doClick();
			assertEquals("f<o>\nmark\nb<o> f<o>", area.getText());
			assertInstanceOf(InputHandler.UserSetLineMarker.class, area.getMarker(1));
			search.setText("<o>");
			area.setCaretPosition(5);
			PHPEditors.find(panel, JButton.class, b -> "Search".equals(b.getText())).doClick();
			assertEquals(11, area.getSelectionStart());
			assertEquals("<o>", area.getSelectedText());
			assertNotNull(area.getMarker(2));
			SwingUtilities.getWindowAncestor(panel).dispose();
		});
		PHPEditors.close(editor);
	}
}
