package com.quarorel.swing;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * Mirrors the children of a tree model's root into a menu, and rebuilds it on every change of the
 * model. The provider makes the component of each node; a JMenu it makes is filled with that
 * node's children in turn.
 */
public class TreeModelMenuBinder implements TreeModelListener {

  private JMenu menu;
  private TreeModel model;
  private ComponentProvider provider;

  public TreeModelMenuBinder(JMenu menu, TreeModel model, ComponentProvider provider) {
    this.menu = menu;
    this.model = model;
    this.provider = provider;
    model.addTreeModelListener(this);
    rebuild();
  }

  public void rebuild() {
    menu.removeAll();
    fill(menu, model.getRoot());
  }

  private void fill(JMenu target, Object parent) {
    int count = model.getChildCount(parent);
    for (int i = 0; i < count; i++) {
      Object child = model.getChild(parent, i);
      JComponent comp = provider.createComponent(child);
      if (comp instanceof JMenu) {
        fill((JMenu) comp, child);
      }
      target.add(comp);
    }
  }

  public void treeNodesChanged(TreeModelEvent e) {
    rebuild();
  }

  public void treeNodesInserted(TreeModelEvent e) {
    rebuild();
  }

  public void treeNodesRemoved(TreeModelEvent e) {
    rebuild();
  }

  public void treeStructureChanged(TreeModelEvent e) {
    rebuild();
  }
}
