package org.talvofen.php.parser;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Document;

/**
 * A class with its properties and methods. A class found by {@link Parser#getCurrentClass} holds
 * them only once {@link Parser#fullparseClass} has read its text.
 */
public class PHPClass extends Block {
	private String className;
	private boolean abstractClass;
	private List<PHPVariable> memberList = new ArrayList<PHPVariable>();
	private List<PHPFunction> functionList = new ArrayList<PHPFunction>();
	private PHPVariable[] members;
	private PHPFunction[] functions;
	/** The text of the class, kept by getCurrentClass for fullparseClass. */
	String source;

	public PHPClass(String className, boolean abstractClass, int startOffset, int endOffset) {
		super(startOffset, endOffset);
		this.className = className;
		this.abstractClass = abstractClass;
	}

	public String getClassName() {
		return className;
	}

	public boolean isAbstract() {
		return abstractClass;
	}

	void addMember(PHPVariable member) {
		memberList.add(member);
		members = null;
	}

	void addFunction(PHPFunction function) {
		functionList.add(function);
		functions = null;
	}

	/**
	 * The properties in the order they are declared; the same array on every call.
	 */
	public PHPVariable[] getMembers() {
		if (members == null) {
			members = memberList.toArray(new PHPVariable[memberList.size()]);
		}
		return members;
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

	/**
	 * Installs the document in the class and in its properties and methods.
	 */
	public void installDocument(Document document) {
		super.installDocument(document);
		for (PHPVariable member : getMembers()) {
			member.installDocument(document);
		}
		for (PHPFunction function : getFunctions()) {
			function.installDocument(document);
		}
	}

	public String toString() {
		return className;
	}
}
