package com.quarorel.script;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the script engines by MIME type, e.g. "text/bsh".
 */
public class ScriptManager {

  private Map<String, ScriptEngine> engines = new HashMap<>();
  private String defaultType;

  /**
   * @param defaultType the MIME type whose engine getDefaultEngine returns
   */
  public ScriptManager(String defaultType) {
    this.defaultType = defaultType;
  }

  public void registerEngine(String type, ScriptEngine engine) {
    engines.put(type, engine);
  }

  /**
   * Returns null if no engine is registered for the type.
   */
  public ScriptEngine getEngine(String type) {
    return engines.get(type);
  }

  public ScriptEngine getDefaultEngine() {
    return getEngine(defaultType);
  }
}
