/*
 * Drives the running program through PHP files written to a temporary folder and checks what the
 * PHP support shows and computes. It covers the structure tree's outline and its jump on a double
 * click, the root label of an untitled editor, the class around the caret, the helper window's
 * text for a function, which editors a PHP project inspects, and variable names derived from
 * function names. Swing state is read and changed inside invokeAndWait so it happens on the event
 * thread. Each test that opens an editor closes it at the end through PHPEditors.close, which
 * clears the dirty flag first.
 */
package org.talvofen.php;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvofen.php.PHPEditors.close;
import static org.talvofen.php.PHPEditors.find;
import static org.talvofen.php.PHPEditors.open;
import static org.talvofen.php.PHPEditors.waitFor;

import com.quarorel.action.ActionManager;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.Lookup;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.WindowManager;
import org.talvofen.action.editor.ShowInHelperAction;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.project.ProjectCategory;
import org.talvofen.structure.StructureBrowser;

class PHPSupportTest {
	/**
	 * JUnit injects a new temporary directory into this field, so the PHP files written there do
	 * not outlast the test.
	 */
	@TempDir
	File dir;

	/**
	 * Asks the tree's own renderer for the label it would draw for the value as an unselected,
	 * collapsed, non-leaf row 0 without focus; the cast holds only while that renderer returns a
	 * JLabel.
	 */
	private static JLabel render(JTree tree, Object value) {
		return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, value, false, false, false, 0, false);
	}

	@Test
	void structureWindowOutlinesTheFileAndJumpsToTheChosenPart() throws Exception {
		// One of each kind the outline groups: an include, a top-level variable, an interface, a
		// class with a field and a function.
		String text = "<?php\ninclude 'lib.php';\n$count = 0;\ninterface Shape {}\nclass Box {\n\tprivate $size;\n}\nfunction area($s) {\n\treturn $s;\n}\n";
		CodeEditor editor = open(new File(dir, "shapes.php"), text);
		JTree tree = WindowManager.get(StructureBrowser.class).getStructureTree();
		List<String> shown = new ArrayList<String>();

		// the inspector of an editor closed just before may still outline that one for a moment
		waitFor(() -> ((Object[]) tree.getModel().getChild(tree.getModel().getRoot(), 4)).length == 1);
		// the inspectors may hand the tree a new parse at any time, so the tree is read at once
		SwingUtilities.invokeAndWait(() -> {
			// The model is fetched once so every read below comes from the same parse.
			TreeModel model = tree.getModel();
			Object root = model.getRoot();
			// The root is labelled with the file's name.
			shown.add(render(tree, root).getText());
			// Each group is an Object[], so Arrays.toString gives labels such as "[$count]"; the
			// expected list shows the order includes, variables, functions, interfaces, classes at
			// indexes 0 to 4.
			for (int i = 0; i < model.getChildCount(root); i++)
				shown.add(Arrays.toString((Object[]) model.getChild(root, i)));
			// Classes group, then Box, then its first child, the field $size.
			shown.add(model.getChild(model.getChild(model.getChild(root, 4), 0), 0).toString());
			Object functions = model.getChild(root, 2);
			// Path root, functions group, area; its parent is expanded next because getPathBounds
			// returns null for a row that is not visible.
			TreePath area = new TreePath(new Object[] { root, functions, model.getChild(functions, 0) });
			tree.expandPath(area.getParentPath());
			Rectangle bounds = tree.getPathBounds(area);
			// A click count of 2 two pixels inside the row's bounds is a double click on area.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 2, bounds.y + 2, 2, false));
		});
		assertEquals(List.of("shapes.php", "[include 'lib.php']", "[$count]", "[area]", "[Shape]", "[Box]", "$size"), shown);
		// The double click moved the caret to the start of "function area".
		assertEquals(text.indexOf("function area"), editor.getSyntaxArea().getCaretPosition());
		close(editor);
	}

	@Test
	void untitledEditorIsOutlinedUnderItsTitle() throws Exception {
		// Unlike the other tests this one does not go through PHPEditors.open, so the program is
		// started here.
		Started.program();
		SwingUtilities.invokeAndWait(() -> SimpleEdit.getEditorPanel().newFile());
		CodeEditor editor = (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
		// The PHP token marker makes the untitled editor a PHP one for the structure tree.
		SwingUtilities.invokeAndWait(() -> editor.getSyntaxArea().setTokenMarker(new PHPTokenMarker()));
		JTree tree = WindowManager.get(StructureBrowser.class).getStructureTree();

		// With no file name, the root shows the editor's display title.
		assertEquals(editor.getDisplayTitle(), render(tree, tree.getModel().getRoot()).getText());
		close(editor);
	}

	@Test
	void currentClassIsTheClassAroundTheCaret() throws Exception {
		// Class A, a top-level $x between the classes, and class B with a field and a method.
		String text = "<?php\nclass A {\n\tvar $a;\n}\n$x = 1;\nclass B extends A {\n\tprivate $b;\n\tfunction f() {\n\t\treturn 1;\n\t}\n}\n";
		CodeEditor editor = open(new File(dir, "classes.php"), text);
		JSyntaxArea area = editor.getSyntaxArea();
		PHPClass[] found = new PHPClass[2];

		SwingUtilities.invokeAndWait(() -> {
			// Inside f of B the class found is B, with its members and functions filled in.
			area.setCaretPosition(text.indexOf("return"));
			found[0] = PHPSupport.getCurrentClass(editor);
			// Top-level code between two classes has no current class.
			area.setCaretPosition(text.indexOf("$x"));
			found[1] = PHPSupport.getCurrentClass(editor);
		});
		assertEquals("B", found[0].getClassName());
		assertEquals("$b", found[0].getMembers()[0].getName());
		assertEquals("f", found[0].getFunctions()[0].getFunctionName());
		assertNull(found[1]);
		close(editor);
	}

	@Test
	void showInHelperOpensTheFunctionInThePHPHelper() throws Exception {
		String text = "<?php\necho strlen($s);\n";
		Started.program();
		// The action is taken from the ActionManager, the same instance a menu item would run.
		Action show = ActionManager.getDefaultInstance().get(ShowInHelperAction.class);
		CodeEditor editor = open(new File(dir, "help.php"), text);

		SwingUtilities.invokeAndWait(() -> {
			// The caret sits inside the word, three characters after its start, so the function
			// name is taken from around the caret.
			editor.getSyntaxArea().setCaretPosition(text.indexOf("strlen") + 3);
			show.actionPerformed(null);
		});
		// The helper is the frame named "phphelper"; its first JEditorPane holds the help text.
		JEditorPane help = find(WindowManager.getManager().getFrame("phphelper"), JEditorPane.class, p -> true);
		assertTrue(help.getText().contains("int strlen(string $string)"), help.getText());
		close(editor);
	}

	@Test
	void phpProjectInspectsTheFilesOpenedUnderItsFolder() throws Exception {
		Started.program();
		ProjectCategory php = null;
		// The loop keeps the last category whose toString is "PHP"; with none, php stays null and
		// the next line throws.
		for (ProjectCategory category : Lookup.getDefault().lookupAll(ProjectCategory.class))
			if (category.toString().equals("PHP"))
				php = category;
		// The first creator of the category makes project "site" under the test's folder and makes
		// it current.
		PHPProject project = (PHPProject) php.getProjectCreators().get(0).create("site", dir.getPath());
		assertSame(project, SimpleEdit.getCurrentProject());

		// writeStringToFile creates the missing site folder, so this file lies under the project's
		// folder and other.php does not.
		CodeEditor inside = open(new File(dir, "site/index.php"), "<?php\nclass Page {}\n");
		CodeEditor outside = open(new File(dir, "other.php"), "<?php\n");
		assertNotNull(inside.getSyntaxArea().getCodeInspector(PHPCodeInspector.class));
		assertNull(outside.getSyntaxArea().getCodeInspector(PHPCodeInspector.class));
		// The project's model of the file appears after the editor opens, so it is polled for.
		waitFor(() -> project.getPHPFile(inside.getFile().toString()) != null);
		assertEquals("Page", project.getPHPFile(inside.getFile().toString()).getClasses()[0].getClassName());
		close(outside);
		close(inside);
	}

	@Test
	void variableNamesAreDerivedFromFunctionNames() {
		String[] names = { "getUserName", "createFoo", "newBar", "get__x", "get_", "getURL", "get", "strlen" };
		String[] expected = { "userName", "foo", "bar", "x", "_", "uRL", "", "" };
		for (int i = 0; i < names.length; i++)
			names[i] = PHPSupport.getVariableNameFromFunction(names[i]);
		assertArrayEquals(expected, names);
	}
}
