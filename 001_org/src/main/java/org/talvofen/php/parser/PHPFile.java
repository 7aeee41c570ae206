package org.talvofen.php.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a parsed PHP file: its includes, variables, functions, interfaces and classes.
 */
public class PHPFile {
	private List<IncludeStatement> includeList = new ArrayList<IncludeStatement>();
	private List<PHPVariable> variableList = new ArrayList<PHPVariable>();
	private List<PHPFunction> functionList = new ArrayList<PHPFunction>();
	private List<PHPInterface> interfaceList = new ArrayList<PHPInterface>();
	private List<PHPClass> classList = new ArrayList<PHPClass>();
	private IncludeStatement[] includes;
	private PHPVariable[] variables;
	private PHPFunction[] functions;
	private PHPInterface[] interfaces;
	private PHPClass[] classes;

	void addInclude(IncludeStatement include) {
		includeList.add(include);
	}

	/**
	 * Adds a variable of the file unless one of that name is there already.
	 */
	void addVariable(PHPVariable variable) {
		for (PHPVariable other : variableList) {
			if (other.getName().equals(variable.getName())) {
				return;
			}
		}
		variableList.add(variable);
	}

	void addFunction(PHPFunction function) {
		functionList.add(function);
	}

	void addInterface(PHPInterface phpInterface) {
		interfaceList.add(phpInterface);
	}

	void addClass(PHPClass phpClass) {
		classList.add(phpClass);
	}

	/*
	 * The getters below return the same array on every call; the model does not change once the
	 * parser has built it.
	 */

	public IncludeStatement[] getIncludes() {
		if (includes == null) {
			includes = includeList.toArray(new IncludeStatement[includeList.size()]);
		}
		return includes;
	}

	/**
	 * The variables assigned outside of functions and classes, each name once.
	 */
	public PHPVariable[] getVariables() {
		if (variables == null) {
			variables = variableList.toArray(new PHPVariable[variableList.size()]);
		}
		return variables;
	}

	/**
	 * The functions declared outside of classes and of other functions.
	 */
	public PHPFunction[] getFunctions() {
		if (functions == null) {
			functions = functionList.toArray(new PHPFunction[functionList.size()]);
		}
		return functions;
	}

	public PHPInterface[] getInterfaces() {
		if (interfaces == null) {
			interfaces = interfaceList.toArray(new PHPInterface[interfaceList.size()]);
		}
		return interfaces;
	}

	public PHPClass[] getClasses() {
		if (classes == null) {
			classes = classList.toArray(new PHPClass[classList.size()]);
		}
		return classes;
	}

	/**
	 * The class around the offset, or null.
	 */
	public PHPClass getClassAt(int offset) {
		for (PHPClass phpClass : classList) {
			if (phpClass.contains(offset)) {
				return phpClass;
			}
		}
		return null;
	}

	/**
	 * The method or function around the offset, or null.
	 */
	public PHPFunction getFunctionAt(int offset) {
		PHPClass phpClass = getClassAt(offset);
		for (PHPFunction function : phpClass != null ? phpClass.getFunctions() : getFunctions()) {
			if (function.contains(offset)) {
				return function;
			}
		}
		return null;
	}
}
