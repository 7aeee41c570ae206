package com.quarorel.action;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * An action that holds other actions and builds the menus and bars that show them.
 */
public interface ActionContainer {

  /**
   * Builds a menu bar with one menu for each contained container.
   */
  public JComponent createMenuBar();

  public JPopupMenu createPopupMenu();

  /**
   * Builds a popup menu whose actions fire with the provider's component as the event source.
   */
  public JPopupMenu createPopupMenu(ContextSensitiveMenuProvider provider);
}
