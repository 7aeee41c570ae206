package org.talvofen.php.parser;

import org.talvofen.php.tree.ASTAssignmentExpression;
import org.talvofen.php.tree.ASTClassDeclaration;
import org.talvofen.php.tree.ASTIncludeStatement;
import org.talvofen.php.tree.ASTInterfaceDeclaration;
import org.talvofen.php.tree.ASTInterfaceMember;
import org.talvofen.php.tree.ASTMemberDeclaration;
import org.talvofen.php.tree.ASTPrimaryExpression;
import org.talvofen.php.tree.ASTStatement;
import org.talvofen.php.tree.ASTVariable;
import org.talvofen.php.tree.Node;
import org.talvofen.php.tree.PHPConstants;
import org.talvofen.php.tree.PHPDefaultVisitor;
import org.talvofen.php.tree.SimpleNode;
import org.talvofen.php.tree.Token;

/**
 * Walks the parse tree of a page and fills a PHPFile, turning the token positions (line and
 * column, counted from 1) into offsets of the text.
 */
class ModelBuilder extends PHPDefaultVisitor implements PHPConstants {
	private PHPFile file;
	private String text;
	private int base;
	private int[] lineStarts;
	private PHPClass currentClass;
	private PHPInterface currentInterface;
	/** How many function bodies enclose the node visited. */
	private int functionDepth;

	/**
	 * @param base the offset of the parsed text in the whole text, added to every offset
	 */
	ModelBuilder(PHPFile file, String text, int base) {
		this.file = file;
		this.text = text;
		this.base = base;
		lineStarts = lineStarts(text);
	}

	/**
	 * The offset of each line's first character, by the line breaks the parser counts: "\r\n",
	 * "\r" and "\n".
	 */
	private static int[] lineStarts(String text) {
		int count = 1;
		for (int i = 0; i < text.length(); i++) {
			if (isLineEnd(text, i)) {
				count++;
			}
		}
		int[] starts = new int[count];
		int line = 1;
		for (int i = 0; i < text.length(); i++) {
			if (isLineEnd(text, i)) {
				starts[line++] = i + 1;
			}
		}
		return starts;
	}

	private static boolean isLineEnd(String text, int i) {
		char c = text.charAt(i);
		return c == '\n' || c == '\r' && (i + 1 == text.length() || text.charAt(i + 1) != '\n');
	}

	/**
	 * The offset in the parsed text, kept within it.
	 */
	private int localOffset(int line, int column) {
		int offset = lineStarts[Math.min(Math.max(line, 1), lineStarts.length) - 1] + column - 1;
		return Math.max(0, Math.min(offset, text.length()));
	}

	int start(Token token) {
		return base + localOffset(token.beginLine, token.beginColumn);
	}

	int end(Token token) {
		return base + localOffset(token.endLine, token.endColumn + 1);
	}

	private int start(Node node) {
		return start(((SimpleNode) node).jjtGetFirstToken());
	}

	/**
	 * The offset after the node's last token; its start for a node without tokens.
	 */
	private int end(Node node) {
		return Math.max(start(node), end(((SimpleNode) node).jjtGetLastToken()));
	}

	/**
	 * The name after "function" (and a '&'), or null when the declaration stops before it.
	 */
	private static String functionName(Token function) {
		Token name = function.next;
		if (name != null && name.kind == BIT_AND) {
			name = name.next;
		}
		if (name != null && (name.kind == IDENT || name.kind >= ABSTRACT && name.kind <= XOR)) {
			return name.image;
		}
		return null;
	}

	private Object visitFunctionBody(SimpleNode node, Object data) {
		functionDepth++;
		node.childrenAccept(this, data);
		functionDepth--;
		return data;
	}

	/**
	 * A function declaration is a statement starting with "function" and a name.
	 */
	public Object visit(ASTStatement node, Object data) {
		Token first = node.jjtGetFirstToken();
		String name = first.kind == FUNCTION ? functionName(first) : null;
		if (name == null) {
			return defaultVisit(node, data);
		}
		if (currentClass == null && currentInterface == null && functionDepth == 0) {
			file.addFunction(new PHPFunction(name, null, false, false, start(node), end(node)));
		}
		return visitFunctionBody(node, data);
	}

	/**
	 * Closures: their variables are not those of the file.
	 */
	public Object visit(ASTPrimaryExpression node, Object data) {
		Token first = node.jjtGetFirstToken();
		if (first.kind == FUNCTION || first.kind == STATIC && first.next.kind == FUNCTION) {
			return visitFunctionBody(node, data);
		}
		return defaultVisit(node, data);
	}

	public Object visit(ASTClassDeclaration node, Object data) {
		Token token = node.jjtGetFirstToken();
		boolean abstractClass = token.kind == ABSTRACT;
		while (token.kind != CLASS) {
			token = token.next;
		}
		PHPClass phpClass = new PHPClass(token.next.image, abstractClass, start(node), end(node));
		file.addClass(phpClass);
		PHPClass outer = currentClass;
		currentClass = phpClass;
		node.childrenAccept(this, data);
		currentClass = outer;
		return data;
	}

	public Object visit(ASTInterfaceDeclaration node, Object data) {
		PHPInterface phpInterface = new PHPInterface(node.jjtGetFirstToken().next.image, start(node), end(node));
		file.addInterface(phpInterface);
		PHPInterface outer = currentInterface;
		currentInterface = phpInterface;
		node.childrenAccept(this, data);
		currentInterface = outer;
		return data;
	}

	/**
	 * A method or a property list; constants and trait uses are left out.
	 */
	public Object visit(ASTMemberDeclaration node, Object data) {
		String access = "public";
		boolean abstractMember = false;
		boolean staticMember = false;
		Token token = node.jjtGetFirstToken();
		for (;; token = token.next) {
			if (token.kind == PUBLIC || token.kind == PROTECTED || token.kind == PRIVATE) {
				access = token.image.toLowerCase();
			} else if (token.kind == ABSTRACT) {
				abstractMember = true;
			} else if (token.kind == STATIC) {
				staticMember = true;
			} else if (token.kind != FINAL && token.kind != VAR) {
				break;
			}
		}
		if (token.kind == FUNCTION) {
			String name = functionName(token);
			if (name != null) {
				currentClass.addFunction(new PHPFunction(name, access, abstractMember, staticMember, start(node), end(node)));
			}
			return visitFunctionBody(node, data);
		}
		if (token.kind == VARIABLE) {
			for (int i = 0; i < node.jjtGetNumChildren(); i++) {
				Node child = node.jjtGetChild(i);
				if (child instanceof ASTVariable) {
					Token variable = ((SimpleNode) child).jjtGetFirstToken();
					currentClass.addMember(new PHPVariable(variable.image, access, start(child), end(child)));
				}
			}
		}
		return data;
	}

	public Object visit(ASTInterfaceMember node, Object data) {
		String access = "public";
		boolean staticMember = false;
		Token token = node.jjtGetFirstToken();
		for (;; token = token.next) {
			if (token.kind == PUBLIC || token.kind == PROTECTED || token.kind == PRIVATE) {
				access = token.image.toLowerCase();
			} else if (token.kind == STATIC) {
				staticMember = true;
			} else if (token.kind != ABSTRACT && token.kind != FINAL) {
				break;
			}
		}
		String name = token.kind == FUNCTION ? functionName(token) : null;
		if (name != null) {
			currentInterface.addFunction(new PHPFunction(name, access, true, staticMember, start(node), end(node)));
		}
		return data;
	}

	/**
	 * The include is shown as written up to the end of its expression.
	 */
	public Object visit(ASTIncludeStatement node, Object data) {
		int start = start(node);
		String include = text.substring(start - base, end(node.jjtGetChild(0)) - base);
		file.addInclude(new IncludeStatement(include, start, end(node)));
		return data;
	}

	/**
	 * An assignment to a plain variable outside of functions and classes adds a variable of the
	 * file.
	 */
	public Object visit(ASTAssignmentExpression node, Object data) {
		Node target = node.jjtGetChild(0);
		if (functionDepth == 0 && currentClass == null && target instanceof ASTPrimaryExpression && target.jjtGetNumChildren() == 1
				&& target.jjtGetChild(0) instanceof ASTVariable) {
			Token variable = ((SimpleNode) target).jjtGetFirstToken();
			if (variable.kind == VARIABLE) {
				file.addVariable(new PHPVariable(variable.image, null, start(target), end(target)));
			}
		}
		return defaultVisit(node, data);
	}
}
