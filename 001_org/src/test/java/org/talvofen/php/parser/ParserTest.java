/*
 * Checks the PHP Parser on text that mixes HTML with PHP. The tests cover what a PHPFile collects
 * (includes, top-level variables, functions, interfaces, and classes with members and methods),
 * the offsets of each Block, and recovery from syntax errors and stray tokens. They also cover
 * lookups by offset, and the lighter getCurrentClass, which finds the class around a caret without
 * its members until fullparseClass fills them in. Blocks are compared by name through toString and
 * by text through their offsets into the parsed string.
 */
package org.talvofen.php.parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ParserTest {
	/**
	 * Exercises a short echo tag in HTML, require_once and include with parentheses, define, a
	 * variable assigned twice, an interface, an abstract class with a multi-name property line,
	 * var and const, and a function holding alternative-syntax HTML, a closure with use and a
	 * heredoc, with HTML after the closing tag.
	 */
	private static final String PAGE = String.join("\n",
			"<html><title><?= $title ?></title>",
			"<?php",
			"require_once 'lib/db.php';",
			"include(\"config.php\");",
			"define('VERSION', '1.0');",
			"$count = 0;",
			"$count = 1;",
			"interface Shape {",
			"    const SIDES = 0;",
			"    public function area();",
			"}",
			"abstract class Base implements Shape {",
			"    private $id;",
			"    protected static $made = 0, $other;",
			"    var $old;",
			"    const MAX = 10;",
			"    public function __construct($id) {",
			"        $this->id = $id;",
			"    }",
			"    abstract protected function name();",
			"    public static function create(array $data) {",
			"        return new static($data['id']);",
			"    }",
			"}",
			"function helper($a) {",
			"    $local = $a;",
			"    if ($a): ?>",
			"      <b>html in a function</b>",
			"    <?php endif;",
			"    $f = function ($x) use (&$a) { return $x; };",
			"    return <<<EOT",
			"Hello {$a}",
			"EOT;",
			"}",
			"?>",
			"<p>The end</p>");

	/**
	 * Start offset inclusive, end offset exclusive, as substring takes them.
	 */
	private static String text(String text, Block block) {
		return text.substring(block.getStartOffset(), block.getEndOffset());
	}

	private static String[] names(Object[] items) {
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			names[i] = items[i].toString();
		}
		return names;
	}

	@Test
	void modelsIncludesVariablesFunctionsInterfacesAndClasses() {
		PHPFile file = Parser.parse(PAGE);

		// define is not taken for an include; the name drops the semicolon, while the block's text
		// keeps it.
		assertArrayEquals(new String[] { "require_once 'lib/db.php'", "include(\"config.php\")" }, names(file.getIncludes()));
		assertEquals("require_once 'lib/db.php';", text(PAGE, file.getIncludes()[0]));
		// variables of functions are left out, and each name comes once
		assertArrayEquals(new String[] { "$count" }, names(file.getVariables()));
		assertArrayEquals(new String[] { "helper" }, names(file.getFunctions()));
		// The function block runs past the HTML, the closure's braces and the heredoc to its own
		// closing brace.
		assertTrue(text(PAGE, file.getFunctions()[0]).startsWith("function helper($a) {"));
		assertTrue(text(PAGE, file.getFunctions()[0]).endsWith("EOT;\n}"));

		PHPInterface shape = file.getInterfaces()[0];
		assertEquals("Shape", shape.getClassName());
		assertArrayEquals(new String[] { "area" }, names(shape.getFunctions()));
		// An interface method counts as abstract although it is not declared so.
		assertTrue(shape.getFunctions()[0].isAbstract());

		PHPClass base = file.getClasses()[0];
		assertEquals("Base", base.getClassName());
		assertTrue(base.isAbstract());
		assertTrue(text(PAGE, base).startsWith("abstract class Base"));
		assertTrue(text(PAGE, base).endsWith("    }\n}"));
		// One declaration line gives $made and $other, both protected; var gives public, and const
		// MAX is not a member.
		assertArrayEquals(new String[] { "$id", "$made", "$other", "$old" }, names(base.getMembers()));
		assertArrayEquals(new String[] { "private", "protected", "protected", "public" },
				new String[] { base.getMembers()[0].getAccessModifier(), base.getMembers()[1].getAccessModifier(),
						base.getMembers()[2].getAccessModifier(), base.getMembers()[3].getAccessModifier() });
		assertEquals("id", base.getMembers()[0].getNameWithoutDollar());
		PHPFunction[] methods = base.getFunctions();
		assertArrayEquals(new String[] { "__construct", "name", "create" }, names(methods));
		assertTrue(methods[1].isAbstract());
		assertEquals("protected", methods[1].getAccessModifier());
		assertTrue(methods[2].isStatic());
		// the group getters hand out the same arrays, which keeps the structure tree's expansion
		assertSame(file.getClasses(), file.getClasses());
	}

	@Test
	void syntaxErrorsAreSkippedAndTheRestStillParsed() {
		// Errors of several kinds: an assignment without a value, an unclosed if, stray words in a
		// class body, and a function left open at the end.
		String text = String.join("\n",
				"<?php",
				"$a = ;",
				"class C {",
				"    public $p;",
				"    public function g() {",
				"        if ($x { echo 1; }",
				"    }",
				"    garbage here;",
				"    public function h() {}",
				"}",
				"$after = 1;",
				"function tail() {",
				"    $z = 2;");
		PHPFile file = Parser.parse(text);

		PHPClass phpClass = file.getClasses()[0];
		assertArrayEquals(new String[] { "$p" }, names(phpClass.getMembers()));
		assertArrayEquals(new String[] { "g", "h" }, names(phpClass.getFunctions()));
		// $a from the broken assignment is not listed, nor are the variables inside functions.
		assertArrayEquals(new String[] { "$after" }, names(file.getVariables()));
		assertArrayEquals(new String[] { "tail" }, names(file.getFunctions()));
		// The unclosed function runs to the end of the text.
		assertEquals(text.length(), file.getFunctions()[0].getEndOffset());
	}

	@Test
	void strayTokensAndAnUnclosedCommentDoNotStopTheParse() {
		String text = "<?php\n} ) ]\nfunction f() {}\n/* open comment\nfunction g() {}\n";
		PHPFile file = Parser.parse(text);

		assertEquals("f", file.getFunctions()[0].getFunctionName());
		// g is still found as the last function after the unclosed comment.
		assertEquals("g", file.getFunctions()[file.getFunctions().length - 1].getFunctionName());
	}

	@Test
	void findsClassAndFunctionAtOffset() {
		PHPFile file = Parser.parse(PAGE);
		int inConstructor = PAGE.indexOf("$this->id");
		PHPClass base = file.getClassAt(inConstructor);

		assertSame(file.getClasses()[0], base);
		// getFunctionAt finds a method inside a class, and returns the same object the class
		// holds.
		assertSame(base.getFunctions()[0], file.getFunctionAt(inConstructor));
		assertSame(file.getFunctions()[0], file.getFunctionAt(PAGE.indexOf("$local")));
		// Top-level code is outside both any class and any function.
		assertNull(file.getClassAt(PAGE.indexOf("$count")));
		assertNull(file.getFunctionAt(PAGE.indexOf("$count")));
	}

	@Test
	void currentClassIsFoundByTokensAndParsedOnDemand() {
		int caret = PAGE.indexOf("$this->id");
		PHPClass phpClass = Parser.getCurrentClass(PAGE, caret);

		assertEquals("Base", phpClass.getClassName());
		assertTrue(phpClass.isAbstract());
		// The class is found with no members yet, but with the same offsets the full parse gives.
		assertEquals(0, phpClass.getMembers().length);
		PHPClass parsed = Parser.parse(PAGE).getClasses()[0];
		assertEquals(parsed.getStartOffset(), phpClass.getStartOffset());
		assertEquals(parsed.getEndOffset(), phpClass.getEndOffset());

		// Fills the same PHPClass in place, so its members, functions and their offsets match the
		// full parse.
		Parser.fullparseClass(phpClass);
		assertArrayEquals(names(parsed.getMembers()), names(phpClass.getMembers()));
		assertArrayEquals(names(parsed.getFunctions()), names(phpClass.getFunctions()));
		assertEquals(parsed.getFunctions()[2].getStartOffset(), phpClass.getFunctions()[2].getStartOffset());

		assertNull(Parser.getCurrentClass(PAGE, PAGE.indexOf("$count")));
		// Inside a top-level function there is no current class.
		assertNull(Parser.getCurrentClass(PAGE, PAGE.indexOf("$local")));
		// a class still being typed runs to the end of the text
		String typing = "<?php\nclass A {\n    function f() {\n        $x = ";
		assertEquals("A", Parser.getCurrentClass(typing, typing.length()).getClassName());
	}
}
