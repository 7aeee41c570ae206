/*
 * Supplies strings and configuration objects looked up for a given action.
 */
package com.quarorel.action;

public interface ActionResourceProvider {

  public String getString(AbstractSystemAction action, String key);

  public Object getConfig(AbstractSystemAction action, String id);
}
