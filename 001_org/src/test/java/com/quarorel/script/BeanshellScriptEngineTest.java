/*
 * Checks BeanshellScriptEngine through a ScriptManager whose default type is "text/bsh", so
 * registering the engine under that type makes it the default. Definitions read from a Reader stay
 * in the same interpreter for later string evaluation.
 */
package com.quarorel.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class BeanshellScriptEngineTest {
	@Test
	void evaluatesFromStringAndReaderInOneInterpreter() {
		ScriptManager manager = new ScriptManager("text/bsh");
		BeanshellScriptEngine engine = new BeanshellScriptEngine();
		manager.registerEngine("text/bsh", engine);
		assertSame(engine, manager.getDefaultEngine());

		engine.eval(new StringReader("int twice(int x) { return 2 * x; }\nbase = 20;"));
		// twice(20) is 40, plus 2 gives 42.
		assertEquals(42, engine.eval("twice(base) + 2"));
	}

	@Test
	void failingScriptEvaluatesToNull() {
		// A script error yields null rather than an exception.
		assertNull(new BeanshellScriptEngine().eval("undefinedMethod();"));
	}
}
