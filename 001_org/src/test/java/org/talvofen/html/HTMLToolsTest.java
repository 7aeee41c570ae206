/*
 * Tests HTML tools on a new editor switched to the HTML token marker: Tidy as the formatter
 * offered for HTML, HTML command mode, the helper dockable, tag help lookup and the document
 * skeleton. Each test gets a fresh untitled editor from openHTMLEditor, and closeEditor clears its
 * dirty flag before closing it, so the close is not held up by the unsaved text. Work on the area
 * runs inside invokeAndWait on the event thread.
 */
package org.talvofen.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarorel.action.ActionManager;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.TokenMarkerManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.talvofen.Lookup;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.WindowManager;
import org.talvofen.action.editor.ShowInHelperAction;
import org.talvofen.beautifier.CodeFormatter;
import org.talvofen.editor.CodeEditor;
import org.talvofen.html.actions.HTMLCommandMode;
import org.talvofen.html.actions.InsertDocumentAction;
import org.talvofen.html.actions.TidyAction;

class HTMLToolsTest {
	private CodeEditor editor;
	private JSyntaxArea area;

	@BeforeEach
	void openHTMLEditor() throws Exception {
		Started.program();
		SwingUtilities.invokeAndWait(() -> {
			SimpleEdit.getEditorPanel().newFile();
			editor = (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
			area = editor.getSyntaxArea();
			// The HTML marker is what makes the formatter lookup below return Tidy for this area.
			area.setTokenMarker(TokenMarkerManager.getInstance().getInstance(HTMLTokenMarker.class));
		});
	}

	@AfterEach
	void closeEditor() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor.setDirty(false);
			SimpleEdit.getEditorPanel().close(editor);
		});
	}

	private static void run(Class action) {
		ActionManager.getDefaultInstance().get(action).actionPerformed(null);
	}

	@Test
	void tidyFixesABrokenPage() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			area.setText("<p>hello <b>world");
			// Looking up a CodeFormatter for this area returns the TidyAction instance.
			assertTrue(Lookup.getDefault().lookup(CodeFormatter.class, area) instanceof TidyAction);
			run(TidyAction.class);
			// Tidy adds an empty title and closes the open tags, turning b into strong; the text
			// itself is the failure message.
			assertTrue(area.getText().contains("<title></title>"), area.getText());
			assertTrue(area.getText().contains("<p>hello <strong>world</strong></p>"), area.getText());
		});
	}

	@Test
	void tidyIsOfferedForHTMLOnlyAndKeepsWhatItCannotMend() {
		// A bare area without the HTML marker does not get Tidy.
		assertFalse(Lookup.getDefault().lookup(CodeFormatter.class, new JSyntaxArea()) instanceof TidyAction);
		// An unknown tag comes back exactly as given.
		assertEquals("<foo>bar</foo>", HTMLSupport.tidyHTML("<foo>bar</foo>"));
	}

	@Test
	void commandModeWrapsTheSelectionUntilQ() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			area.setText("hello");
			// Command mode wraps the selection, here the whole word.
			area.selectAll();
			run(HTMLCommandMode.class);
			type('p');
			type('b');
			// p then b nest around the word, the later tag innermost.
			assertEquals("<p><strong>hello</strong></p>", area.getText());
			assertEquals(SimpleEdit.getString("editor.html.cmd-mode.active"), status());
			type('q');
			assertEquals(SimpleEdit.getString("editor.html.cmd-mode.inactive"), status());
			// the mode has ended: the key is typed in place of the selection
			type('i');
			// The selection is still the wrapped word, so the typed i replaces only "hello" and
			// the tags stay.
			assertEquals("<p><strong>i</strong></p>", area.getText());
		});
	}

	private void type(char key) {
		// A KEY_TYPED event with an undefined key code, sent straight to the area's input handler
		// as a typed character.
		area.getInputHandler().keyTyped(new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
	}

	private static String status() {
		// The status text is the first component of the main frame's progress item.
		return ((JLabel) SimpleEdit.getMainFrame().getProgressItem().getComponent(0)).getText();
	}

	@Test
	void showInHelperOnATagOpensItsHelp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			area.setText("<table></table>");
			// Offset 3 lies inside the word "table" of the opening tag.
			area.setCaretPosition(3);
			run(ShowInHelperAction.class);
			// The first component of the helper dockable is a combo box of tags; its selection
			// names the help shown.
			JComboBox tags = (JComboBox) WindowManager.get(HTMLHelperDockable.class).getContentPane().getComponent(0);
			assertEquals("table", tags.getSelectedItem().toString());
		});
	}

	@Test
	void helpIsFoundByTagOrEnglishWord() {
		HTMLHelpers helpers = new HTMLHelpers();
		// get takes an English word, "anchor", and finds the a tag; getHelper takes the tag name
		// and returns the same helper object.
		assertEquals("a", helpers.get("anchor").getHtmlTagTitle());
		assertSame(helpers.get("anchor"), helpers.getHelper("a"));
		assertNull(helpers.get("nosuchtag"));
	}

	@Test
	void insertDocumentPutsTheSkeletonAtTheCaret() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			run(InsertDocumentAction.class);
			// The skeleton starts with a doctype and ends with an empty body indented by one
			// space.
			assertTrue(area.getText().startsWith("<!DOCTYPE html"), area.getText());
			assertTrue(area.getText().contains(" <body>\n </body>\n</html>\n"), area.getText());
		});
	}
}
