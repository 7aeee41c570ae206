/*
 * Walks a new editor through Save, Save As and Open with the program's file dialog, answering each
 * dialog in code through PHPEditors.runAnswering and the choose helper. It checks the written
 * files, that Save As rebinds the editor to the new file, that Open with all files of a folder
 * selected opens both, and that the core registry keeps the last folder and file opened. The steps
 * build on each other: the first save names the file, the next save reuses it, and Open finds the
 * two files the saves left behind.
 */
package org.talvofen.action.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarorel.action.ActionManager;

import java.awt.Container;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.editor.CodeEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.php.PHPEditors;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.VFSBrowser;
import org.talvofen.vfsbrowser.VFSList;

class FileActionsTest {
	/**
	 * Answers the file dialog as a user does: goes to the folder (if one is given), then names the
	 * file, or without a name selects all files.
	 */
	private static Consumer<Container> choose(File dir, String name) {
		// The returned consumer gets the dialog's container and is run by runAnswering while the
		// dialog is up.
		return dialog -> {
			VFSList list = PHPEditors.find(dialog, VFSList.class, l -> true);
			if (dir != null)
				list.browse(LocalFileSystem.getInstance().getEntry(dir.getPath()));
			if (name == null)
				list.setSelectionInterval(0, list.getModel().getSize() - 1);
			else
				PHPEditors.find(dialog, JTextField.class, f -> SwingUtilities.getAncestorOfClass(VFSBrowser.class, f) == null).setText(name);
		};
	}

	private static String read(File dir, String name) throws Exception {
		return FileUtils.readFileToString(new File(dir, name), "UTF-8");
	}

	@Test
	void newSaveSaveAsAndOpenOfSeveralFilesRememberTheFolder(@TempDir File dir) throws Exception {
		Started.program();
		ActionManager actions = ActionManager.getDefaultInstance();
		EditorPanel panel = SimpleEdit.getEditorPanel();
		SwingUtilities.invokeAndWait(() -> actions.get(NewFileAction.class).actionPerformed(null));
		CodeEditor editor = (CodeEditor) panel.getCurrentEditor();
		// A new editor has no file yet, which is why its first save has to ask.
		assertNull(editor.getFile());
		SwingUtilities.invokeAndWait(() -> editor.getSyntaxArea().setText("var a;"));
		// the first save of a new editor asks for its file
		PHPEditors.runAnswering(actions.get(SaveFileAction.class), choose(dir, "a.js"));
		assertEquals("var a;", read(dir, "a.js"));
		SwingUtilities.invokeAndWait(() -> {
			editor.getSyntaxArea().setText("var b;");
			// With a file set, Save writes at once without a dialog, so it can run inside one
			// event-thread call.
			actions.get(SaveFileAction.class).actionPerformed(null);
		});
		assertEquals("var b;", read(dir, "a.js"));
		// Save As opens the dialog in the file's folder, wherever the file dialog was last
		SwingUtilities.invokeAndWait(() -> SimpleEdit.getVFSBrowser().getUserInterface().browse(LocalFileSystem.getInstance().getEntry(dir.getParent())));
		// choose gets no folder here, so b.js lands in dir only if the dialog opened in the file's
		// folder.
		PHPEditors.runAnswering(actions.get(SaveFileAsAction.class), choose(null, "b.js"));
		assertEquals("var b;", read(dir, "b.js"));
		// Save As rebinds the editor to the file it wrote.
		assertEquals("b.js", editor.getFile().getName());
		PHPEditors.close(editor);

		// Selecting all files of dir opens a.js and b.js, hence a count of two.
		PHPEditors.runAnswering(actions.get(OpenFileAction.class), choose(dir, null));
		assertEquals(2, panel.getDocumentCount());
		assertEquals(dir.getPath(), Registry.getInstance("core").getString("lastopendir"));
		// Only the folder of lastopenfile is checked, since which of the two files counts as last
		// is left open.
		assertTrue(Registry.getInstance("core").getString("lastopenfile").startsWith(dir.getPath()));
		// Closes the current editor until none remain, so the panel is empty for later tests.
		while (panel.getDocumentCount() > 0)
			PHPEditors.close((CodeEditor) panel.getCurrentEditor());
	}
}
