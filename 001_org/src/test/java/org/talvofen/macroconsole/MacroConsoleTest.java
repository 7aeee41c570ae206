/*
 * Tests the macro console dockable: running a macro script that changes the current editor, saving
 * a macro to the home macros folder and opening it again, and adding and closing console tabs.
 * addConsole fires the add action later on the event thread, polls the showing windows for its
 * name dialog and answers it by setting the option pane's value, so this thread is never blocked
 * by the modal dialog. The two find methods search every showing window depth first for the first
 * component of a type that passes a test.
 */
package org.talvofen.macroconsole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideTabbedPane;
import com.quarorel.action.ActionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.WindowManager;
import org.talvofen.editor.CodeEditor;
import org.talvofen.macroconsole.actions.AddConsoleAction;
import org.talvofen.macroconsole.actions.ExecuteMacroAction;
import org.talvofen.macroconsole.actions.OpenMacroAction;
import org.talvofen.macroconsole.actions.SaveMacroAction;

class MacroConsoleTest {
	@Test
	void macroRunChangesEditorText() throws Exception {
		Started.program();
		// Each test adds its own console first, with a different name.
		addConsole("upper");
		SwingUtilities.invokeAndWait(() -> {
			SimpleEdit.getEditorPanel().newFile();
			CodeEditor editor = (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
			editor.getSyntaxArea().setText("hello");
			// The macro is script text that calls the program's classes by full name and
			// upper-cases the current editor's text.
			WindowManager.get(MacroConsole.class).getCurrentSyntaxArea().setText(
					"area = org.talvofen.SimpleEdit.getEditorPanel().getCurrentEditor().getSyntaxArea();\n"
					+ "area.setText(area.getText().toUpperCase());");
			run(ExecuteMacroAction.class);
			assertEquals("HELLO", editor.getSyntaxArea().getText());
			// a frame hidden beside the console leaves the editor its room, also in a low window
			Window window = SimpleEdit.getMainFrame();
			Dimension size = window.getSize();
			window.setSize(size.width, 600);
			WindowManager.getManager().hideFrame("structurebrowser");
			window.validate();
			assertTrue(editor.getSyntaxArea().getHeight() > 100);
			// Shows the frame again and restores the window size, so later tests get the usual
			// layout.
			WindowManager.getManager().showFrame("structurebrowser");
			window.setSize(size);
			// Clears the dirty flag so the close does not stop to ask about saving.
			editor.setDirty(false);
			SimpleEdit.getEditorPanel().close(editor);
		});
	}

	@Test
	void savedMacroOpensAgainByName() throws Exception {
		Started.program();
		addConsole("saved");
		MacroConsole console = WindowManager.get(MacroConsole.class);
		SwingUtilities.invokeAndWait(() -> {
			console.getCurrentSyntaxArea().setText("x = 1;");
			// Save writes the console's text under the console's name, here saved.bsh in the home
			// macros folder, as the file check below shows.
			run(SaveMacroAction.class);
			console.getCurrentSyntaxArea().setText("");
			// Open shows a popup listing the macros; the console stays empty until one is chosen
			// there.
			run(OpenMacroAction.class);
		});
		assertEquals("x = 1;", FileUtils.readFileToString(SimpleEdit.getFileFromHome("macros/saved.bsh"), SimpleEdit.DEFAULT_ENCODING));
		SwingUtilities.invokeAndWait(() -> {
			// the popup offers the macros of the home folder by name, sorted
			JComboBox macros = find(JComboBox.class, box -> "saved".equals(box.getItemAt(0)));
			List<Object> names = new ArrayList<Object>();
			for (int i = 0; i < macros.getItemCount(); i++)
				names.add(macros.getItemAt(i));
			// Names come sorted, so "saved" precedes "uppercase", the other macro in that folder.
			assertEquals(List.of("saved", "uppercase"), names);
			JidePopup popup = (JidePopup) SwingUtilities.getAncestorOfClass(JidePopup.class, macros);
			// The open button is matched by its label from the program's strings; clicking it
			// loads the selected macro into the console.
			find(JButton.class, button -> SimpleEdit.getString("macro.console.open.button.label").equals(button.getText())).doClick();
			// Closes the popup at once rather than waiting for it to hide.
			popup.hidePopupImmediately();
			assertEquals("x = 1;", console.getCurrentSyntaxArea().getText());
		});
	}

	@Test
	void consoleWithTheNameCancelledIsNotAddedAndLaterConsolesOpenAndClose() throws Exception {
		Started.program();
		addConsole("first");
		JideTabbedPane tabs = find(WindowManager.get(MacroConsole.class), JideTabbedPane.class, t -> true);
		// Tab count after the first console, the base for the checks below.
		int count = tabs.getTabCount();
		addConsole(null);
		addConsole("later");
		SwingUtilities.invokeAndWait(() -> {
			// The cancelled console added no tab and "later" added one, at index count.
			assertEquals(count + 1, tabs.getTabCount());
			assertEquals("later", tabs.getTitleAt(count));
			// The close action takes the tab's component as event source to know which tab to
			// close.
			tabs.getCloseAction().actionPerformed(new ActionEvent(tabs.getComponentAt(count), ActionEvent.ACTION_PERFORMED, null));
			assertEquals(count, tabs.getTabCount());
		});
	}

	private static void run(Class action) {
		ActionManager.getDefaultInstance().get(action).actionPerformed(null);
	}

	/**
	 * Adds a console as its toolbar button does, answering the name dialog; a null name cancels it.
	 */
	private static void addConsole(String name) throws Exception {
		SwingUtilities.invokeLater(() -> run(AddConsoleAction.class));
		JOptionPane dialog = null;
		// Polls up to 100 times, 100 ms apart, for the option pane, about ten seconds; if none
		// appears, dialog stays null.
		for (int i = 0; dialog == null && i < 100; i++) {
			Thread.sleep(100);
			dialog = find(JOptionPane.class, pane -> true);
		}
		JOptionPane pane = dialog;
		SwingUtilities.invokeAndWait(() -> {
			// A null name answers as cancel, leaving the input uninitialized with CANCEL_OPTION;
			// otherwise the name is entered and OK chosen.
			pane.setInputValue(name == null ? JOptionPane.UNINITIALIZED_VALUE : name);
			pane.setValue(name == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
		});
		// An empty task queued and waited for, so work the answer put on the event thread has run
		// before returning.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static <T> T find(Class<T> type, Predicate<T> test) {
		for (Window window : Window.getWindows()) {
			// Hidden windows are skipped; only showing ones are searched.
			T found = window.isShowing() ? find(window, type, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component child : container.getComponents()) {
			// A matching child is returned without looking inside it; any other container is
			// searched depth first.
			T found = type.isInstance(child) && test.test(type.cast(child)) ? type.cast(child)
					: child instanceof Container ? find((Container) child, type, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
