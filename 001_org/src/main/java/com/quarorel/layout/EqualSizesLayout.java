package com.quarorel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out in a row, all of the size of the largest preferred size, with a gap
 * between them, at the trailing end of the container (as dialog buttons are).
 */
public class EqualSizesLayout implements LayoutManager {

  private int gap;

  public EqualSizesLayout(int gap) {
    this.gap = gap;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  private Dimension getCellSize(Container parent, boolean preferred) {
    Dimension cell = new Dimension();
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        Dimension size = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        cell.width = Math.max(cell.width, size.width);
        cell.height = Math.max(cell.height, size.height);
      }
    }
    return cell;
  }

  private int getVisibleCount(Container parent) {
    int count = 0;
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        count++;
      }
    }
    return count;
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    Dimension cell = getCellSize(parent, preferred);
    int count = getVisibleCount(parent);
    Insets insets = parent.getInsets();
    int width = count * cell.width + Math.max(0, count - 1) * gap;
    return new Dimension(width + insets.left + insets.right, cell.height + insets.top + insets.bottom);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  public void layoutContainer(Container parent) {
    Dimension cell = getCellSize(parent, true);
    Insets insets = parent.getInsets();
    int count = getVisibleCount(parent);
    int width = count * cell.width + Math.max(0, count - 1) * gap;
    int x;
    if (parent.getComponentOrientation().isLeftToRight()) {
      x = parent.getWidth() - insets.right - width;
    } else {
      x = insets.left;
    }
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        comp.setBounds(x, insets.top, cell.width, cell.height);
        x += cell.width + gap;
      }
    }
  }
}
