package com.quarorel.nodes;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * An element of a node tree. Changes of its display name and icon are reported as the bound
 * properties "displayName" and "icon".
 */
public interface Leaf {

  public Node getParent();

  public void setParent(Node parent);

  public String getName();

  public String getDisplayName();

  public Icon getIcon();

  /**
   * The actions of the leaf's popup menu, or null for none.
   */
  public Action[] getActions();

  /**
   * The action run on a double click, or null.
   */
  public Action getDefaultAction();

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
