/*
 * Exercises text actions on an open editor's syntax area: case changes, comments in the file's
 * language, bracket-based indentation and line markers. Each test opens one file through open,
 * which stores the editor in a field so that the after-each close can release it. Actions run on
 * the event thread through run and work on the current editor's selection or caret.
 */
package org.talvofen.action.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.quarorel.action.ActionManager;

import java.awt.Color;
import java.io.File;

import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LineMarker;
import org.jedit.syntax.SyntaxDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPEditors;

class TextEditorActionsTest {
	@TempDir
	File dir;

	/**
	 * Set by open and closed after each test; a test that opens a second file would leave the
	 * first one open.
	 */
	private CodeEditor editor;

	/**
	 * The file name's extension picks the language of the area, which the PHP and Java tests rely
	 * on.
	 */
	private JSyntaxArea open(String name, String text) throws Exception {
		editor = PHPEditors.open(new File(dir, name), text);
		return editor.getSyntaxArea();
	}

	@AfterEach
	void close() throws Exception {
		PHPEditors.close(editor);
	}

	private static void run(Class action) {
		ActionManager.getDefaultInstance().get(action).actionPerformed(null);
	}

	@Test
	void caseActionsChangeTheSelection() throws Exception {
		JSyntaxArea area = open("a.php", "<?php $Foo = 'Bar'; ?>");
		SwingUtilities.invokeAndWait(() -> {
			// Offsets 6 to 10 cover "$Foo", and 14 to 17 cover "Bar" inside the quotes.
			area.select(6, 10);
			run(ToUpperCaseAction.class);
			area.select(14, 17);
			run(ToLowerCaseAction.class);
		});
		assertEquals("<?php $FOO = 'bar'; ?>", area.getText());
	}

	@Test
	void commentsAreThoseOfTheLanguage() throws Exception {
		JSyntaxArea area = open("a.php", "<?php\n$a = 1;\n$b = 2;\n?>");
		SwingUtilities.invokeAndWait(() -> {
			// a selection ending at the start of a line leaves that line alone
			area.select(6, 14);
			run(CommentLineAction.class);
			// The line comment added two characters, so "$b = 2;" now spans 16 to 23; the block
			// comment wraps it and keeps it selected, as the second assertion checks.
			area.select(16, 23);
			run(CommentBlockAction.class);
		});
		assertEquals("<?php\n//$a = 1;\n/* $b = 2; */\n?>", area.getText());
		assertEquals("$b = 2;", area.getSelectedText());
	}

	@Test
	void indentFollowsBracketsOutsideStrings() throws Exception {
		// The "{" on the third line sits inside a string and does not raise the depth, so that
		// line gets two tabs and the closing braces one tab and none.
		JSyntaxArea area = open("A.java", "class A {\n  void f() {\n\"{\";\n    }\n   }");
		SwingUtilities.invokeAndWait(() -> run(IndentAction.class));
		assertEquals("class A {\n\tvoid f() {\n\t\t\"{\";\n\t}\n}", area.getText());
	}

	@Test
	void markersToggleFollowTheirLineAndLeadTheCaret() throws Exception {
		JSyntaxArea area = open("a.txt", "a\nb\nc\nd");
		SwingUtilities.invokeAndWait(() -> {
			LineMarker other = new LineMarker(((SyntaxDocument) area.getDocument()).createLinePosition(0), Color.RED);
			area.addMarker(other);
			// Offset 4 is the start of "c", the line at index 2, where the toggle adds a marker.
			area.setCaretPosition(4);
			run(ToggleMarkerAction.class);
			area.setCaretPosition(0);
			area.setSelectedText("new\n");
			area.setCaretPosition(0);
			run(GotoNextMarkerAction.class);
			assertEquals(3, area.getCaretLine());
			area.setCaretPosition(area.getDocumentLength());
			run(GotoPreviousMarkerAction.class);
			assertEquals(3, area.getCaretLine());
			// Toggling on a line that holds a marker the action set removes it.
			run(ToggleMarkerAction.class);
			assertNull(area.getMarker(3));
			// a marker the user did not set stays
			area.setCaretPosition(0);
			run(ToggleMarkerAction.class);
			assertSame(other, area.getMarker(0));
		});
	}
}
