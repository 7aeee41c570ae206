/*
 * Caches each component the delegate creates, keyed by the requested object, so repeated requests
 * for an equal object return the same component. Entries are never removed.
 */
package com.quarorel.swing;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class CachedComponentProvider implements ComponentProvider {

  private ComponentProvider delegate;
  private Map cache;

  public CachedComponentProvider(ComponentProvider delegate) {
    this.delegate = delegate;
    cache = new HashMap<>();
  }

  public JComponent createComponent(Object obj) {
    // Testing containsKey rather than whether get returns null means a null component from the
    // delegate is cached and returned as well. Lookup relies on the object's equals and hashCode.
    if (cache.containsKey(obj)) {
      return (JComponent) cache.get(obj);
    }
    JComponent component = delegate.createComponent(obj);
    cache.put(obj, component);
    return component;
  }

}
