/*
 * Defines a final Swing action whose actionPerformed has an empty body.
 */
package com.quarorel.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class SeparatorAction extends AbstractAction {

  public void actionPerformed(ActionEvent e) {
  }
}
