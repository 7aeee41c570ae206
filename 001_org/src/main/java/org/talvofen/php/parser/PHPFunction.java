package org.talvofen.php.parser;

/**
 * A function of a file, or a method of a class or an interface.
 */
public class PHPFunction extends Block {
	private String functionName;
	private String accessModifier;
	private boolean abstractFunction;
	private boolean staticFunction;

	public PHPFunction(String functionName, String accessModifier, boolean abstractFunction, boolean staticFunction, int startOffset, int endOffset) {
		super(startOffset, endOffset);
		this.functionName = functionName;
		this.accessModifier = accessModifier;
		this.abstractFunction = abstractFunction;
		this.staticFunction = staticFunction;
	}

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * "public", "protected" or "private" for a method; null for a function of the file.
	 */
	public String getAccessModifier() {
		return accessModifier;
	}

	/**
	 * True for a method declared abstract and for a method of an interface.
	 */
	public boolean isAbstract() {
		return abstractFunction;
	}

	public boolean isStatic() {
		return staticFunction;
	}

	public String toString() {
		return functionName;
	}
}
