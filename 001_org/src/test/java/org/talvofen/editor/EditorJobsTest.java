/*
 * Covers editor jobs that go through the running program: opening an image through a file-opening
 * event, the status bar charset used to read and write files, the close prompt of an unsaved
 * untitled editor, caret placement while dragging, and a save that cannot be written. Dialogs and
 * menus are found among the open windows; steps that block the event thread are started with
 * invokeLater and then polled with PHPEditors.waitFor. The charset test changes a program-wide
 * choice and sets UTF-8 back in a finally block so later tests read files as before.
 */
package org.talvofen.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;
import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.event.FileOpeningRequestEvent;
import org.talvofen.php.PHPEditors;
import org.talvofen.vfs.file.LocalFileSystem;

class EditorJobsTest {
	@Test
	void imageFileAskedForOpensInThePreviewEditor(@TempDir File dir) throws Exception {
		File png = new File(dir, "p.png");
		// A 30 by 20 image, so the preview's label must report a width of 30.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		Started.program();
		EditorPanel panel = SimpleEdit.getEditorPanel();
		// The open goes through an application event rather than a direct openFile call; the panel
		// chooses the image preview editor for the PNG.
		SwingUtilities.invokeAndWait(() -> SimpleEdit.fireApplicationEvent(new FileOpeningRequestEvent(this, LocalFileSystem.getInstance().getEntry(png.getPath()))));
		ImagePreviewEditor editor = (ImagePreviewEditor) panel.getCurrentEditor();
		assertEquals(30, PHPEditors.find(editor.getComponent(), JLabel.class, l -> true).getIcon().getIconWidth());
		// Opening this way also records the file's folder as lastopendir.
		assertEquals(dir.getPath(), Registry.getInstance("core").getString("lastopendir"));
		SwingUtilities.invokeAndWait(() -> panel.close(editor));
	}

	/**
	 * Opens the charset menu of the status bar item and picks the charset.
	 */
	private static void choose(EncodingStatusBarItem item, String charset) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			item.doClick();
			for (Window window : Window.getWindows()) {
				// The charset menu is a popup in its own window, so every window is searched for a
				// showing item with that text.
				JMenuItem choice = PHPEditors.find(window, JMenuItem.class, m -> m.isShowing() && charset.equals(m.getText()));
				if (choice != null) {
					choice.doClick();
					// Stops at the first match, so only one charset is picked.
					return;
				}
			}
		});
	}

	@Test
	void charsetChosenInTheStatusBarReadsAndWritesTheFilesOpenedAfter(@TempDir File dir) throws Exception {
		File file = new File(dir, "latin.txt");
		// The bytes are "caf" and 0xe9, which ISO-8859-1 reads as é.
		FileUtils.writeByteArrayToFile(file, new byte[] {'c', 'a', 'f', (byte) 0xe9});
		EncodingStatusBarItem item = PHPEditors.find(Started.program().getStatusBar(), EncodingStatusBarItem.class, i -> true);
		choose(item, "ISO-8859-1");
		try {
			assertEquals("ISO-8859-1", item.getText());
			SwingUtilities.invokeAndWait(() -> SimpleEdit.getEditorPanel().openFile(LocalFileSystem.getInstance().getEntry(file.getPath())));
			CodeEditor editor = (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
			// Getting "café" shows the file was read with the chosen charset.
			assertEquals("caf\u00e9", editor.getSyntaxArea().getText());
			SwingUtilities.invokeAndWait(() -> {
				editor.getSyntaxArea().setText("n\u00e9");
				editor.save();
			});
			// Saving "né" writes é as the single byte 0xe9, two bytes in all.
			assertArrayEquals(new byte[] {'n', (byte) 0xe9}, FileUtils.readFileToByteArray(file));
			PHPEditors.close(editor);
		} finally {
			// Puts UTF-8 back even when an assertion above fails.
			choose(item, "UTF-8");
		}
	}

	/**
	 * Returns the first showing dialog whose title equals the given one, or null.
	 */
	private static JDialog showing(String title) {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
				return (JDialog) window;
		return null;
	}

	@Test
	void closingAnUntitledEditorKeepsItWhenSaveIsAnsweredAndTheSaveDialogCancelled() throws Exception {
		Started.program();
		EditorPanel panel = SimpleEdit.getEditorPanel();
		SwingUtilities.invokeAndWait(() -> panel.newFile());
		CodeEditor editor = (CodeEditor) panel.getCurrentEditor();
		SwingUtilities.invokeAndWait(() -> editor.getSyntaxArea().setText("unsaved"));
		// close waits on the event thread for the answer, so it is queued with invokeLater while
		// this thread answers.
		SwingUtilities.invokeLater(() -> panel.close(editor));
		// Both titles come from UIManager and the program's strings, so the lookup follows the
		// locale.
		String confirm = UIManager.getString("OptionPane.titleText"), save = SimpleEdit.getString("vfsbrowser.savefile.title");
		PHPEditors.waitFor(() -> showing(confirm) != null);
		// Answering Yes asks for a save, which for an untitled editor opens the save file dialog.
		SwingUtilities.invokeAndWait(() -> PHPEditors.find(showing(confirm), JButton.class, b -> UIManager.getString("OptionPane.yesButtonText").equals(b.getText())).doClick());
		PHPEditors.waitFor(() -> showing(save) != null);
		// Disposing the save dialog cancels it without choosing a file.
		SwingUtilities.invokeAndWait(() -> showing(save).dispose());
		PHPEditors.waitFor(() -> showing(save) == null);
		// The editor is still current and keeps its text, so the cancelled save stopped the close.
		assertSame(editor, panel.getCurrentEditor());
		assertEquals("unsaved", editor.getSyntaxArea().getText());
		PHPEditors.close(editor);
	}

	@Test
	void textDraggedOverTheEditorMovesTheCaretUnderThePointer(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "first\nsecond\nthird");
		JSyntaxArea area = editor.getSyntaxArea();
		EditorPanel panel = SimpleEdit.getEditorPanel();
		SwingUtilities.invokeAndWait(() -> {
			// A point inside the first line, one pixel right of offset 3 and half a line down,
			// converted from the painter to the panel, whose drop target gets the event.
			Point p = SwingUtilities.convertPoint(area.getPainter(), area.offsetToX(0, 3) + 1, area.getPainter().getFontMetrics().getHeight() / 2, panel);
			DropTarget target = panel.getDropTarget();
			target.dragOver(new DropTargetDragEvent(target.getDropTargetContext(), p, DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
			// The caret lands at offset 3, between "fir" and "st".
			assertEquals(3, area.getCaretPosition());
		});
		PHPEditors.close(editor);
	}

	@Test
	void aFileThatCannotBeWrittenStaysUnsavedAndTheStatusSaysSo(@TempDir File dir) throws Exception {
		File folder = new File(dir, "folder");
		CodeEditor editor = PHPEditors.open(new File(folder, "a.txt"), "text");
		// Replacing the folder with a plain file of the same name makes writing a.txt inside it
		// fail.
		FileUtils.deleteDirectory(folder);
		FileUtils.touch(folder);
		SwingUtilities.invokeAndWait(() -> {
			editor.getSyntaxArea().setText("changed");
			editor.save();
			// The failed save leaves the editor dirty and puts the notsaved message with the file
			// name in the first label of the progress item.
			assertTrue(editor.isDirty());
			assertEquals(SimpleEdit.getString("editor.vfs.notsaved", "a.txt"), ((JLabel) SimpleEdit.getMainFrame().getProgressItem().getComponent(0)).getText());
		});
		PHPEditors.close(editor);
	}
}
