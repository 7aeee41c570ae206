/*
 * Checks that SwingTextRegExValidator requires a field's whole text to match a pattern, and that
 * SwingValidationResultList combines results and names only the components whose results failed.
 */
package com.quarorel.binding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class RegExValidatorTest {
	private static final Pattern NUMBER = Pattern.compile("[0-9]+");

	@Test
	void wholeTextMustMatch() {
		JTextField field = new JTextField("123");
		Validator validator = new SwingTextRegExValidator(NUMBER, field);
		assertTrue(validator.validate().isValid());
		// "12a" begins with digits yet fails, so a partial match is not enough.
		field.setText("12a");
		assertFalse(validator.validate().isValid());
	}

	@Test
	void listNamesOnlyTheInvalidComponents() {
		JTextField good = new JTextField("7");
		JTextField bad = new JTextField("seven");
		SwingValidationResultList results = new SwingValidationResultList(Arrays.asList(
				new SwingTextRegExValidator(NUMBER, good).validate(),
				new SwingTextRegExValidator(NUMBER, bad).validate()));
		assertFalse(results.isValid());
		// Only the failing field is listed, and an empty result list counts as valid.
		assertArrayEquals(new JComponent[] { bad }, results.getInvalidComponents());
		assertTrue(new SwingValidationResultList().isValid());
	}
}
