package org.talvofen.php.parser;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A syntax error of a PHP file: the token the parser did not expect and where it stands.
 */
public class SyntaxError {
	private String token;
	private int line;
	private int offset;

	/**
	 * @param token the unexpected token as written, or null for the end of the file
	 * @param line the line of the token, counted from 1
	 * @param offset the offset of the token in the text
	 */
	public SyntaxError(String token, int line, int offset) {
		this.token = token;
		this.line = line;
		this.offset = offset;
	}

	public int getLine() {
		return line;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * E.g. "Line 3: unexpected '}'".
	 */
	public String getMessage() {
		ResourceBundle bundle = ResourceBundle.getBundle("org.talvofen.php.parser.Bundle");
		String what = token == null ? bundle.getString("parser.error.eof") : MessageFormat.format(bundle.getString("parser.error.token"), token);
		return MessageFormat.format(bundle.getString("parser.error"), line, what);
	}

	public String toString() {
		return getMessage();
	}
}
