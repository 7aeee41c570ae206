package com.quarorel.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the popup menu at the mouse when the platform's popup trigger happens on the component.
 */
public class PopupMenuHandler extends MouseAdapter {

  private JPopupMenu popup;

  public PopupMenuHandler(JPopupMenu popup) {
    this.popup = popup;
  }

  public void mousePressed(MouseEvent e) {
    showPopup(e);
  }

  public void mouseReleased(MouseEvent e) {
    showPopup(e);
  }

  private void showPopup(MouseEvent e) {
    if (e.isPopupTrigger()) {
      popup.show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
