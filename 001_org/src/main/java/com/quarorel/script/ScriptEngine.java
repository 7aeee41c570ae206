package com.quarorel.script;

import java.io.Reader;

/**
 * Evaluates scripts of one language.
 */
public interface ScriptEngine {

  /**
   * Returns the value of the script's last statement.
   */
  public Object eval(String script);

  /**
   * Reads the script to its end and closes the reader.
   */
  public Object eval(Reader script);
}
