package org.talvofen.php.parser;

/**
 * An include, include_once, require or require_once of a file.
 */
public class IncludeStatement extends Block {
	private String text;

	public IncludeStatement(String text, int startOffset, int endOffset) {
		super(startOffset, endOffset);
		this.text = text;
	}

	/**
	 * The statement as written, without its ';', e.g. "require_once 'lib/db.php'".
	 */
	public String toString() {
		return text;
	}
}
