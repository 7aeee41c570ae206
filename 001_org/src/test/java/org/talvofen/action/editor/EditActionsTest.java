/*
 * Drives editor actions through the shared action manager against the running program: formatting
 * a JavaScript file, clicking a command bar button bound to the line comment action, picking an
 * untitled editor from the switch dialog, and auto-saving a changed file when another editor
 * closes. Each test opens its editor through PHPEditors with a file in a temporary folder, runs
 * the action on the Swing event thread, checks the text or the file on disk, then closes the
 * editor. Actions are fetched by class and fired with a null event, so they act on whatever editor
 * is current rather than on an event source.
 */
package org.talvofen.action.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.quarorel.action.ActionManager;

import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.SimpleEdit;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.php.PHPEditors;

class EditActionsTest {
	/**
	 * Looks up the single action the manager holds for the class and fires it with a null event;
	 * callers run it on the event thread, and the action works on the current editor.
	 */
	private static void run(Class action) {
		ActionManager.getDefaultInstance().get(action).actionPerformed(null);
	}

	@Test
	void formatCodeUsesTheJavaScriptBeautifierRegisteredAtStart(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.js"), "function f(a){if(a){return 1;}}");
		SwingUtilities.invokeAndWait(() -> run(FormatAction.class));
		// The expected text shows the beautifier's result: a space goes before each opening brace
		// and each nesting level is indented by one tab.
		assertEquals("function f(a) {\n\tif(a) {\n\t\treturn 1;\n\t}\n}", editor.getSyntaxArea().getText());
		PHPEditors.close(editor);
	}

	@Test
	void commandBarButtonActsOnTheCurrentEditor(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.js"), "var a;");
		// Kept as a plain Object because it is only compared by identity with each button's
		// action.
		Object comment = ActionManager.getDefaultInstance().get(CommentLineAction.class);
		// The button is found by its action being the very object the manager returned, so the
		// click goes through that shared action and not through a copy.
		SwingUtilities.invokeAndWait(() -> PHPEditors.find(SimpleEdit.getMainFrame(), AbstractButton.class, b -> b.getAction() == comment).doClick());
		assertEquals("//var a;", editor.getSyntaxArea().getText());
		PHPEditors.close(editor);
	}

	@Test
	void switchingEditorsListsAnUntitledEditorToo(@TempDir File dir) throws Exception {
		CodeEditor named = PHPEditors.open(new File(dir, "a.txt"), "a");
		EditorPanel panel = SimpleEdit.getEditorPanel();
		SwingUtilities.invokeAndWait(() -> panel.newFile());
		CodeEditor untitled = (CodeEditor) panel.getCurrentEditor();
		// Makes the named editor active, so the untitled one only becomes current if it is chosen
		// in the dialog.
		SwingUtilities.invokeAndWait(() -> panel.setActiveDocument(named.getName()));
		// the dialog waits on the event thread until it is answered
		SwingUtilities.invokeLater(() -> run(ChangeEditorAction.class));
		JRootPane root = SimpleEdit.getMainFrame().getRootPane();
		// The dialog is drawn on the root pane's glass pane, so the test polls until that pane is
		// visible and holds the list.
		PHPEditors.waitFor(() -> root.getGlassPane().isVisible() && PHPEditors.find((Container) root.getGlassPane(), JList.class, l -> true) != null);
		SwingUtilities.invokeAndWait(() -> {
			Container dialog = (Container) root.getGlassPane();
			PHPEditors.find(dialog, JList.class, l -> true).setSelectedValue(untitled, false);
			// The OK button is matched by the look and feel's OK label, so the lookup does not
			// depend on the locale.
			PHPEditors.find(dialog, JButton.class, b -> UIManager.getString("OptionPane.okButtonText").equals(b.getText())).doClick();
		});
		// The switch happens on the event thread after the dialog returns, so the test waits for
		// it rather than asserting at once.
		PHPEditors.waitFor(() -> panel.getCurrentEditor() == untitled);
		PHPEditors.close(untitled);
		PHPEditors.close(named);
	}

	@Test
	void autoSaveWritesTheDirtyEditorsWithFilesWhenAnEditorCloses(@TempDir File dir) throws Exception {
		File file = new File(dir, "a.txt");
		CodeEditor editor = PHPEditors.open(file, "a");
		SwingUtilities.invokeAndWait(() -> editor.getSyntaxArea().setText("b"));
		// Opening and at once closing a second, empty editor is the close that makes auto-save
		// write the first editor, which is still dirty.
		PHPEditors.close(PHPEditors.open(new File(dir, "b.txt"), ""));
		assertEquals("b", FileUtils.readFileToString(file, "UTF-8"));
		// Saving also clears the dirty flag, not only writes the file.
		assertFalse(editor.isDirty());
		PHPEditors.close(editor);
	}
}
