package com.quarorel.script;

import bsh.EvalError;
import bsh.Interpreter;

import java.io.IOException;
import java.io.Reader;

/**
 * Runs BeanShell scripts in one interpreter, so variables and methods defined by one script are
 * known to the next. A failing script prints its error and evaluates to null.
 */
public class BeanshellScriptEngine implements ScriptEngine {

  private Interpreter interpreter = new Interpreter();

  public Object eval(String script) {
    try {
      return interpreter.eval(script);
    } catch (EvalError e) {
      e.printStackTrace();
      return null;
    }
  }

  public Object eval(Reader script) {
    try {
      return interpreter.eval(script);
    } catch (EvalError e) {
      e.printStackTrace();
      return null;
    } finally {
      try {
        script.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
