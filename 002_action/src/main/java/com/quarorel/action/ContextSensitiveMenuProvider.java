package com.quarorel.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Makes the actions of a menu fire with the given component as the ActionEvent source, so that an
 * action shared by several components acts on the one the menu belongs to.
 */
public class ContextSensitiveMenuProvider {

  private Component component;

  public ContextSensitiveMenuProvider(Component component) {
    this.component = component;
  }

  public Component getComponent() {
    return component;
  }

  /**
   * Returns an action that shows the values of the given one and performs it with the component as
   * source; without a component the action itself is returned.
   */
  public Action wrap(Action action) {
    if (component == null) {
      return action;
    }
    return new SourceAction(action);
  }

  private class SourceAction implements Action {
    private Action action;

    public SourceAction(Action action) {
      this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
      action.actionPerformed(new ActionEvent(component, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers()));
    }

    public Object getValue(String key) {
      return action.getValue(key);
    }

    public void putValue(String key, Object value) {
      action.putValue(key, value);
    }

    public void setEnabled(boolean b) {
      action.setEnabled(b);
    }

    public boolean isEnabled() {
      return action.isEnabled();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
      action.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
      action.removePropertyChangeListener(listener);
    }
  }
}
