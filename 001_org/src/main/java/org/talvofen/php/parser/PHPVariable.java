package org.talvofen.php.parser;

/**
 * A variable of a file, or a property of a class.
 */
public class PHPVariable extends Block {
	private String name;
	private String accessModifier;

	public PHPVariable(String name, String accessModifier, int startOffset, int endOffset) {
		super(startOffset, endOffset);
		this.name = name;
		this.accessModifier = accessModifier;
	}

	/**
	 * The name with its '$', e.g. "$count".
	 */
	public String getName() {
		return name;
	}

	public String getNameWithoutDollar() {
		return name.substring(1);
	}

	/**
	 * "public", "protected" or "private" for a property; null for a variable of the file.
	 */
	public String getAccessModifier() {
		return accessModifier;
	}

	public String toString() {
		return name;
	}
}
