package com.quarorel.nodes;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a leaf's display name and icon.
 */
public class NodeListCellRenderer extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    Leaf leaf = (Leaf) value;
    setText(leaf.getDisplayName());
    setIcon(leaf.getIcon());
    return this;
  }
}
