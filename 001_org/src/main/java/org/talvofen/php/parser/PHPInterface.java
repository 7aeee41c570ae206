package org.talvofen.php.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * An interface with its methods.
 */
public class PHPInterface extends Block {
	private String className;
	private List<PHPFunction> functionList = new ArrayList<PHPFunction>();
	private PHPFunction[] functions;

	public PHPInterface(String className, int startOffset, int endOffset) {
		super(startOffset, endOffset);
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	void addFunction(PHPFunction function) {
		functionList.add(function);
		functions = null;
	}

	/**
	 * The methods in the order they are declared; the same array on every call.
	 */
	public PHPFunction[] getFunctions() {
		if (functions == null) {
			functions = functionList.toArray(new PHPFunction[functionList.size()]);
		}
		return functions;
	}

	public String toString() {
		return className;
	}
}
