package com.quarorel.nodes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A leaf whose display name is its name until one is set.
 */
public class AbstractLeaf implements Leaf {

  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  private Node parent;
  private String name;
  private Icon icon;
  private String displayName;
  private Action defaultAction;

  public AbstractLeaf() {
  }

  public AbstractLeaf(Node parent, String name) {
    this(parent, name, null);
  }

  public AbstractLeaf(Node parent, String name, Icon icon) {
    this(parent, name, icon, null, null);
  }

  public AbstractLeaf(Node parent, String name, Icon icon, String displayName, Action defaultAction) {
    this.parent = parent;
    this.name = name;
    this.icon = icon;
    this.displayName = displayName;
    this.defaultAction = defaultAction;
  }

  public Node getParent() {
    return parent;
  }

  public void setParent(Node parent) {
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return displayName != null ? displayName : name;
  }

  public void setDisplayName(String displayName) {
    String old = getDisplayName();
    this.displayName = displayName;
    changeSupport.firePropertyChange("displayName", old, getDisplayName());
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    Icon old = this.icon;
    this.icon = icon;
    changeSupport.firePropertyChange("icon", old, icon);
  }

  public Action[] getActions() {
    return null;
  }

  public Action getDefaultAction() {
    return defaultAction;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }

  public String toString() {
    return getDisplayName();
  }
}
