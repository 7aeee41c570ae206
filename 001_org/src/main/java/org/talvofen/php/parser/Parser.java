package org.talvofen.php.parser;

import java.io.StringReader;

import org.syntax.jedit.JEditTextArea;
import org.talvofen.php.tree.PHP;
import org.talvofen.php.tree.PHPConstants;
import org.talvofen.php.tree.PHPTokenManager;
import org.talvofen.php.tree.ParseException;
import org.talvofen.php.tree.SimpleCharStream;
import org.talvofen.php.tree.Token;

/**
 * Builds the model of PHP text with the generated parser.
 */
public class Parser implements PHPConstants {
	private Parser() {
	}

	/**
	 * Parses the text of the area.
	 */
	public static PHPFile parseCode(JEditTextArea area) {
		return parse(area.getText());
	}

	/**
	 * Parses a page: HTML with PHP code in its tags.
	 */
	public static PHPFile parse(String text) {
		return parse(text, 0, false);
	}

	/**
	 * @param base the offset of the text in the whole text
	 * @param code true when the text starts inside the PHP tags
	 */
	private static PHPFile parse(String text, int base, boolean code) {
		PHP parser = new PHP(new StringReader(text));
		if (code) {
			parser.token_source.SwitchTo(PHPConstants.PHP);
		}
		PHPFile file = new PHPFile();
		ModelBuilder builder = new ModelBuilder(file, text, base);
		try {
			parser.PhpPage().jjtAccept(builder, null);
		} catch (ParseException e) {
			// the page reads statements up to the end of the text, so only the end can be missed
		}
		return file;
	}

	/**
	 * Finds the class around the offset by the tokens of the text, without parsing it: the class
	 * has its name and offsets, its members come with {@link #fullparseClass}. Null when the offset
	 * is in no class.
	 */
	public static PHPClass getCurrentClass(String text, int offset) {
		PHPTokenManager tokens = new PHPTokenManager(new SimpleCharStream(new StringReader(text)));
		ModelBuilder positions = new ModelBuilder(new PHPFile(), text, 0);
		Token previous = null;
		Token classStart = null;
		String name = null;
		int depth = 0;
		int classDepth = -1;
		for (Token token = tokens.getNextToken(); token.kind != EOF; previous = token, token = tokens.getNextToken()) {
			if (token.kind == CLASS && classStart == null && (previous == null || previous.kind != DOUBLE_COLON && previous.kind != NEW)) {
				classStart = previous != null && (previous.kind == ABSTRACT || previous.kind == FINAL) ? previous : token;
				if (positions.start(classStart) > offset) {
					return null;
				}
			} else if (token.kind == IDENT && classStart != null && name == null) {
				name = token.image;
			} else if (token.kind == LBRACE) {
				depth++;
				if (name != null && classDepth == -1) {
					classDepth = depth;
				}
			} else if (token.kind == RBRACE) {
				if (depth == classDepth) {
					if (positions.end(token) >= offset) {
						return currentClass(text, classStart, name, positions.start(classStart), positions.end(token));
					}
					classStart = null;
					name = null;
					classDepth = -1;
				}
				depth--;
			}
		}
		if (classDepth != -1) {
			// an unclosed class runs to the end of the text
			return currentClass(text, classStart, name, positions.start(classStart), text.length());
		}
		return null;
	}

	private static PHPClass currentClass(String text, Token classStart, String name, int start, int end) {
		PHPClass phpClass = new PHPClass(name, classStart.kind == ABSTRACT, start, end);
		phpClass.source = text.substring(start, end);
		return phpClass;
	}

	/**
	 * Parses the text of a class found by {@link #getCurrentClass} and adds its properties and
	 * methods.
	 */
	public static void fullparseClass(PHPClass phpClass) {
		PHPFile file = parse(phpClass.source, phpClass.getStartOffset(), true);
		if (file.getClasses().length > 0) {
			PHPClass parsed = file.getClasses()[0];
			for (PHPVariable member : parsed.getMembers()) {
				phpClass.addMember(member);
			}
			for (PHPFunction function : parsed.getFunctions()) {
				phpClass.addFunction(function);
			}
		}
	}
}
