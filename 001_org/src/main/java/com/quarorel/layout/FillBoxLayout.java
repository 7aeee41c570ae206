package com.quarorel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays the components out one after the other along an axis, each filling the whole breadth of
 * the container. The constraint of a component says how it is sized along the axis: FIX (the
 * default) keeps its preferred size, FLEXIBLE grows and shrinks with the container in proportion
 * to its preferred size, VARY takes all the space left over (shared when there are several).
 */
public class FillBoxLayout implements LayoutManager2 {

  public static final int X_AXIS = 0;
  public static final int Y_AXIS = 1;

  public static final String FIX = "fix";
  public static final String FLEXIBLE = "flexible";
  public static final String VARY = "vary";

  private int axis;
  private Map<Component, String> constraints = new HashMap<>();

  /**
   * @param axis X_AXIS (0) for a row, Y_AXIS (1) for a column
   */
  public FillBoxLayout(int axis) {
    this.axis = axis;
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    constraints.put(comp, constraint == null ? FIX : constraint.toString());
  }

  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, name);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private String getConstraint(Component comp) {
    String constraint = constraints.get(comp);
    return constraint == null ? FIX : constraint;
  }

  private int along(Dimension d) {
    return axis == X_AXIS ? d.width : d.height;
  }

  private int across(Dimension d) {
    return axis == X_AXIS ? d.height : d.width;
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    int length = 0;
    int breadth = 0;
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        Dimension size = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        length += along(size);
        breadth = Math.max(breadth, across(size));
      }
    }
    Insets insets = parent.getInsets();
    if (axis == X_AXIS) {
      return new Dimension(length + insets.left + insets.right, breadth + insets.top + insets.bottom);
    }
    return new Dimension(breadth + insets.left + insets.right, length + insets.top + insets.bottom);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int length;
    int breadth;
    if (axis == X_AXIS) {
      length = parent.getWidth() - insets.left - insets.right;
      breadth = parent.getHeight() - insets.top - insets.bottom;
    } else {
      length = parent.getHeight() - insets.top - insets.bottom;
      breadth = parent.getWidth() - insets.left - insets.right;
    }

    Component[] comps = parent.getComponents();
    int[] sizes = new int[comps.length];
    int total = 0;
    int flexible = 0;
    int varying = 0;
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].isVisible()) {
        sizes[i] = along(comps[i].getPreferredSize());
        total += sizes[i];
        if (VARY.equals(getConstraint(comps[i]))) {
          varying++;
        } else if (FLEXIBLE.equals(getConstraint(comps[i]))) {
          flexible += sizes[i];
        }
      }
    }

    // the space left over (or missing) goes to the varying components, else to the flexible ones
    int extra = length - total;
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].isVisible()) {
        String constraint = getConstraint(comps[i]);
        if (varying > 0 && VARY.equals(constraint)) {
          sizes[i] = Math.max(0, sizes[i] + extra / varying);
        } else if (varying == 0 && flexible > 0 && FLEXIBLE.equals(constraint)) {
          sizes[i] = Math.max(0, sizes[i] + (int) ((long) extra * sizes[i] / flexible));
        }
      }
    }

    int pos = axis == X_AXIS ? insets.left : insets.top;
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].isVisible()) {
        if (axis == X_AXIS) {
          comps[i].setBounds(pos, insets.top, sizes[i], breadth);
        } else {
          comps[i].setBounds(insets.left, pos, breadth, sizes[i]);
        }
        pos += sizes[i];
      }
    }
  }
}
