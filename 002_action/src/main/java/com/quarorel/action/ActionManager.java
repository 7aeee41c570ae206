/*
 * Caches one Swing Action per class, creating it reflectively on first get and reusing it
 * afterwards; getContainer and every invoke overload go through get. A shared default manager is
 * built lazily on first request and can be replaced. invoke wraps the source and command into an
 * ACTION_PERFORMED event.
 */
package com.quarorel.action;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

public class ActionManager {

  private static ActionManager defaultInstance;

  public static ActionManager getDefaultInstance() {
    if (defaultInstance == null) {
      defaultInstance = new ActionManager();
    }
    return defaultInstance;
  }

  public static void setDefaultInstance(ActionManager instance) {
    defaultInstance = instance;
  }

  /**
   * Maps each action class to its single cached instance; put overrides that instance and remove
   * makes the next get create a fresh one.
   */
  private Map actionMap;

  public ActionManager() {
    this.actionMap = new HashMap();
  }

  /**
   * Returns the cached action for the given class, creating and caching
   * a new instance on first request.
   */
  public Action get(Class clazz) {
    Action act = (Action) this.actionMap.get(clazz);
    if (act == null) {
      try {
        // Needs an accessible no-argument constructor; on failure the trace is printed and nothing
        // is cached.
        act = (Action) clazz.newInstance();
        this.actionMap.put(clazz, act);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return act;
  }

  public ActionContainer getContainer(Class clazz) {
    return (ActionContainer) get(clazz);
  }

  public void put(Class clazz, Action act) {
    this.actionMap.put(clazz, act);
  }

  public void remove(Class clazz) {
    this.actionMap.remove(clazz);
  }

  public void invoke(Class clazz) {
    invoke(clazz, new Object());
  }

  public void invoke(Class clazz, Object source) {
    invoke(clazz, source, null);
  }

  public void invoke(Class clazz, Object source, String command) {
    get(clazz).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
  }
}
