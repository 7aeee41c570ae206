package com.quarorel.action;

import java.awt.event.ItemListener;

import javax.swing.Action;

/**
 * An action with a selected state, shown as a check item, or as a radio item when it belongs to an
 * ActionGroup. The item's changes reach the action through itemStateChanged.
 */
public interface StateAction extends Action, ItemListener {

  public void setGroup(ActionGroup group);

  public ActionGroup getGroup();

  public boolean isSelected();

  public void setSelected(boolean selected);
}
