package org.talvofen.php.parser;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * A part of a PHP file with the offsets of its first character and of the character after it.
 * Once a document is installed, the offsets follow the edits of that document.
 */
public abstract class Block {
	private int startOffset;
	private int endOffset;
	private Position start;
	private Position end;

	protected Block(int startOffset, int endOffset) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	public int getStartOffset() {
		return start != null ? start.getOffset() : startOffset;
	}

	public int getEndOffset() {
		return end != null ? end.getOffset() : endOffset;
	}

	/**
	 * True for an offset from the first character up to the end, so a caret right behind the
	 * closing brace still counts.
	 */
	public boolean contains(int offset) {
		return getStartOffset() <= offset && offset <= getEndOffset();
	}

	/**
	 * Turns the offsets into positions of the document, which must hold the text that was parsed.
	 */
	public void installDocument(Document document) {
		try {
			start = document.createPosition(getStartOffset());
			end = document.createPosition(getEndOffset());
		} catch (BadLocationException e) {
			throw new IllegalArgumentException("The document does not hold the parsed text", e);
		}
	}
}
