/*
 * Checks that the structure browser's tree outlines the active editor. A PHP editor gets a PHP
 * analysis as root, and an editor without an outline gets a placeholder root. When shown again
 * after being hidden, the tree catches up with the editor that became active meanwhile. Closing
 * the outlined editor replaces the root. The program is started first, and every step runs on the
 * Swing event thread.
 */
package org.talvofen.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.jedit.syntax.TokenMarkerManager;
import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.WindowManager;
import org.talvofen.editor.CodeEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.php.parser.PHPFile;

class StructureBrowserTest {
	@Test
	void structureFollowsTheSelectedEditor() throws Exception {
		Started.program();
		SwingUtilities.invokeAndWait(() -> {
			WindowManager.getManager().showFrame("structurebrowser");
			JTree tree = WindowManager.get(StructureBrowser.class).getStructureTree();
			EditorPanel panel = SimpleEdit.getEditorPanel();
			// Opens two new files: the first stays plain text, and the second is turned into PHP
			// below.
			panel.newFile();
			CodeEditor text = (CodeEditor) panel.getCurrentEditor();
			panel.newFile();
			CodeEditor php = (CodeEditor) panel.getCurrentEditor();
			php.getSyntaxArea().setText("<?php function greet() {} ?>");
			// The text goes in before the PHP token marker is set. With the marker in place, the
			// tree root is expected to be a PHPFile that lists greet.
			php.getSyntaxArea().setTokenMarker(TokenMarkerManager.getInstance().getInstance(PHPTokenMarker.class));
			// the PHP analyser answers for the PHP editor, the default provider for the other
			PHPFile file = (PHPFile) tree.getModel().getRoot();
			assertEquals("greet", file.getFunctions()[0].getFunctionName());
			panel.setActiveDocument(text.getName());
			assertEquals("No structure outline for this type available", tree.getModel().getRoot().toString());
			panel.setActiveDocument(php.getName());
			assertTrue(tree.getModel().getRoot() instanceof PHPFile);
			// hidden, the window is not updated; shown again, it outlines the current editor
			WindowManager.getManager().hideFrame("structurebrowser");
			panel.setActiveDocument(text.getName());
			WindowManager.getManager().showFrame("structurebrowser");
			assertEquals("No structure outline for this type available", tree.getModel().getRoot().toString());
			text.setDirty(false);
			php.setDirty(false);
			panel.close(text);
			// Keeps the root shown after the text editor closes, so the check below can tell that
			// closing the PHP editor replaced it.
			Object shown = tree.getModel().getRoot();
			panel.close(php);
			// the outline of a closed editor goes with it
			assertNotSame(shown, tree.getModel().getRoot());
		});
	}
}
