/*
 * Resolves action strings from a Bundle resource bundle in each action's package, caching bundles
 * by name; configuration lookups always return null.
 */
package com.quarorel.action;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class DefaultActionResourceProvider implements ActionResourceProvider {

  private Map cache;

  public DefaultActionResourceProvider() {
    this.cache = new HashMap();
  }

  /**
   * Looks up the key in the "Bundle" resource bundle of the action's package.
   */
  public String getString(AbstractSystemAction action, String key) {
    Class clazz = action.getClass();
    ResourceBundle bundle = null;
    // For example, an action in com.quarorel.action reads from com.quarorel.action.Bundle.
    String bundleName = clazz.getPackage().getName() + ".Bundle";
    if (this.cache.containsKey(bundleName)) {
      bundle = (ResourceBundle) this.cache.get(bundleName);
    } else {
      // Stored after the first load so later lookups skip getBundle.
      bundle = ResourceBundle.getBundle(bundleName);
      this.cache.put(bundleName, bundle);
    }
    return bundle.getString(key);
  }

  public Object getConfig(AbstractSystemAction action, String id) {
    return null;
  }
}
