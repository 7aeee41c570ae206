/*
 * Runs the PHP generate and refactor actions on files written to a temporary folder and checks the
 * text they leave in the editor. Each modal dialog is answered through runAnswering, which fills
 * it in from a second thread and presses OK. The tests cover getters and setters for fields picked
 * from a list, the case-blind check against existing accessors, Introduce Variable and Introduce
 * Constant with their suggested names, and the items of the two popup menus. Each editor test
 * closes the current editor at the end without saving.
 */
package org.talvofen.php.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvofen.php.PHPEditors.close;
import static org.talvofen.php.PHPEditors.find;
import static org.talvofen.php.PHPEditors.open;
import static org.talvofen.php.PHPEditors.runAnswering;

import com.quarorel.action.ActionManager;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.php.parser.Parser;

class PHPActionsTest {
	@TempDir
	File dir;

	/**
	 * Makes sure the program is started before the default ActionManager is asked for an action.
	 */
	private static ActionManager actions() throws Exception {
		Started.program();
		return ActionManager.getDefaultInstance();
	}

	/**
	 * Opens the text with the given part selected.
	 */
	private JSyntaxArea openSelecting(String text, String selected) throws Exception {
		// Every call writes the same edit.php in the test's folder and opens it as the current
		// editor.
		JSyntaxArea area = open(new File(dir, "edit.php"), text).getSyntaxArea();
		// Selects the first occurrence of the selected part; the part must occur in the text, or
		// indexOf gives -1.
		SwingUtilities.invokeAndWait(() -> area.select(text.indexOf(selected), text.indexOf(selected) + selected.length()));
		return area;
	}

	private static void closeCurrent() throws Exception {
		close((CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor());
	}

	@Test
	void generatesGetterAndSetterForTheFieldsChosenInTheDialog() throws Exception {
		// A private, a protected and a public field, plus an existing getname() for $name.
		String text = "<?php\nclass Item {\n\tprivate $name;\n\tprotected $amount;\n\tpublic $label;\n\n\tfunction getname() {}\n}\n";
		JSyntaxArea area = open(new File(dir, "item.php"), text).getSyntaxArea();
		// The caret goes to the start of the empty line between the fields and the function, where
		// the accessors are inserted.
		SwingUtilities.invokeAndWait(() -> area.setCaretPosition(text.indexOf("\n\n") + 1));
		List<Object> offered = new ArrayList<Object>();

		runAnswering(actions().get(GenerateGetterAndSetterAction.class), dialog -> {
			JList fields = find(dialog, JList.class, l -> true);
			for (int i = 0; i < fields.getModel().getSize(); i++)
				offered.add(fields.getModel().getElementAt(i).toString());
			// Only the first offered field, $amount, is chosen.
			fields.setSelectedIndex(0);
		});
		// $name is left out of the list, which matches the existing getname().
		assertEquals(List.of("$amount", "$label"), offered);
		// Accessors are public, capitalise the field name and reach the field through $this.
		assertTrue(area.getText().contains("\tpublic function getAmount() {\n\t\treturn $this->amount;\n\t}\n"), area.getText());
		assertTrue(area.getText().contains("\tpublic function setAmount($amount) {\n\t\t$this->amount = $amount;\n\t}\n"), area.getText());
		// The unchosen $label gets no accessor.
		assertFalse(area.getText().contains("Label"));
		closeCurrent();
	}

	@Test
	void getterAndSetterAreOfferedForFieldsWithoutOneWhateverTheCase() throws Exception {
		// The existing function's name differs from "getname" only in case.
		PHPClass item = Parser.parse("<?php\nclass Item {\n\tvar $name;\n\tfunction GETNAME() {}\n}\n").getClasses()[0];

		// For $name the getter action's isAdded gives false and the setter action's gives true, so
		// an upper-case GETNAME counts against the getter only.
		assertFalse(((GenerateGetterAction) actions().get(GenerateGetterAction.class)).isAdded(item.getMembers()[0], item.getFunctions()));
		assertTrue(((GenerateSetterAction) actions().get(GenerateSetterAction.class)).isAdded(item.getMembers()[0], item.getFunctions()));
	}

	@Test
	void introduceVariableReplacesTheSelectionAndDeclaresTheVariable() throws Exception {
		JSyntaxArea area = openSelecting("<?php\nfunction show($user) {\n\techo $user->getName();\n}\n", "$user->getName()");
		String[] suggested = new String[1];

		// The dialog is accepted unchanged; only its suggested name is read.
		runAnswering(actions().get(IntroduceVariableAction.class), dialog -> suggested[0] = find(dialog, JTextField.class, f -> true).getText());
		// "name" comes from the selected call getName.
		assertEquals("name", suggested[0]);
		// The declaration goes on its own, unindented line above the line holding the selection,
		// and the selection becomes $name.
		assertEquals("<?php\nfunction show($user) {\n$name = $user->getName();\n\techo $name;\n}\n", area.getText());
		closeCurrent();
	}

	@Test
	void introduceVariableOnTheFirstLineDeclaresItAtTheStartAndNamesItAfterTheClass() throws Exception {
		JSyntaxArea area = openSelecting("<?php $cart = new ShoppingCart(); ?>", "new ShoppingCart()");

		runAnswering(actions().get(IntroduceVariableAction.class), dialog -> {});
		// On the first line the declaration goes at the very start, before the opening tag, and
		// the name "shoppingCart" comes from the class after new.
		assertEquals("$shoppingCart = new ShoppingCart();\n<?php $cart = $shoppingCart; ?>", area.getText());
		closeCurrent();
	}

	@Test
	void introduceVariableTakesAnyExpressionAndBeepsWithNothingSelected() throws Exception {
		JSyntaxArea area = openSelecting("<?php\nreturn $price * (1 + $tax->rate);\n", "$price * (1 + $tax->rate)");
		IntroduceVariableAction action = (IntroduceVariableAction) actions().get(IntroduceVariableAction.class);

		// The suggested name is replaced by "gross" before OK is pressed.
		runAnswering(action, dialog -> find(dialog, JTextField.class, f -> true).setText("gross"));
		String text = "<?php\n$gross = $price * (1 + $tax->rate);\nreturn $gross;\n";
		assertEquals(text, area.getText());
		// After the edit nothing is selected, so the action leaves the text as it is; it runs here
		// without an answering thread, so no dialog may open.
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
		assertEquals(text, area.getText());
		closeCurrent();
	}

	@Test
	void introduceConstantFieldMakesTheValueAConstantOfTheClass() throws Exception {
		// The first "10" in the text is the one in the return statement.
		JSyntaxArea area = openSelecting("<?php\nclass Shop {\n\tfunction price($n) {\n\t\treturn $n * 10;\n\t}\n}\n", "10");
		String[] suggested = new String[1];

		runAnswering(actions().get(IntroduceConstantFieldAction.class), dialog -> {
			JTextField name = find(dialog, JTextField.class, f -> true);
			suggested[0] = name.getText();
			name.setText("FACTOR");
		});
		// A literal value is suggested as VALUE_ followed by the value.
		assertEquals("VALUE_10", suggested[0]);
		// The constant is declared at the top of the class body, followed by a blank line, and the
		// use becomes self::FACTOR.
		assertEquals("<?php\nclass Shop {\n\tconst FACTOR = 10;\n\n\tfunction price($n) {\n\t\treturn $n * self::FACTOR;\n\t}\n}\n", area.getText());
		closeCurrent();
	}

	/**
	 * Builds the popup menu of the menu action's container and reads each item's text; the cast
	 * needs every component to be a JMenuItem.
	 */
	private static List<String> items(Class<?> menu) throws Exception {
		List<String> names = new ArrayList<String>();
		for (Component item : actions().getContainer(menu).createPopupMenu().getComponents())
			names.add(((JMenuItem) item).getText());
		return names;
	}

	@Test
	void refactorAndGenerateMenusHoldTheActions() throws Exception {
		assertEquals(List.of("Introduce Variable", "Introduce Constant"), items(PHPRefactorMenuAction.class));
		assertEquals(List.of("Getter", "Setter", "Getter and Setter"), items(GeneratePopupMenuAction.class));
	}
}
