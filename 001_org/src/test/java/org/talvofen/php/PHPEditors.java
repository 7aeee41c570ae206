package org.talvofen.php;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.editor.CodeEditor;
import org.talvofen.vfs.file.LocalFileSystem;

/**
 * Opens PHP files in the running program as a user does, and answers the dialogs of the actions.
 */
public final class PHPEditors {
	private PHPEditors() {}

	/**
	 * Writes the text to the file and opens it; its editor becomes the current one.
	 */
	public static CodeEditor open(File file, String text) throws Exception {
		Started.program();
		FileUtils.writeStringToFile(file, text, "UTF-8");
		SwingUtilities.invokeAndWait(() -> SimpleEdit.getEditorPanel().openFile(LocalFileSystem.getInstance().getEntry(file.getPath())));
		return (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
	}

	/**
	 * Closes the editor without asking to save it.
	 */
	public static void close(CodeEditor editor) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor.setDirty(false);
			SimpleEdit.getEditorPanel().close(editor);
		});
	}

	/**
	 * Runs the action as its menu item would; once the modal dialog it opens shows, the answer
	 * fills the dialog in and its OK button is pressed.
	 */
	public static void runAnswering(ActionListener action, Consumer<Container> answer) throws Exception {
		Thread answering = new Thread(() -> {
			try {
				JDialog[] dialog = new JDialog[1];
				waitFor(() -> {
					for (Window window : Window.getWindows())
						if (window instanceof JDialog && window.isShowing())
							dialog[0] = (JDialog) window;
					return dialog[0] != null;
				});
				SwingUtilities.invokeAndWait(() -> {
					answer.accept(dialog[0].getContentPane());
					find(dialog[0], JButton.class, b -> UIManager.getString("OptionPane.okButtonText").equals(b.getText())).doClick();
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		answering.start();
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(SimpleEdit.getMainFrame(), ActionEvent.ACTION_PERFORMED, null)));
		answering.join();
	}

	/**
	 * The first component of the type in the container's tree that passes the test, or null.
	 */
	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Waits up to five seconds for the condition, which is checked on the event thread.
	 */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		boolean[] met = new boolean[1];
		for (int i = 0; i < 100 && !met[0]; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
		}
		if (!met[0])
			throw new AssertionError("timed out");
	}
}
