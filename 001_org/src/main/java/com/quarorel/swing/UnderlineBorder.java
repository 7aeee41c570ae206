package com.quarorel.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel line of the given color along the bottom edge.
 */
public class UnderlineBorder extends AbstractBorder {

  private Color color;

  public UnderlineBorder(Color color) {
    this.color = color;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(color);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    insets.set(0, 0, 1, 0);
    return insets;
  }
}
