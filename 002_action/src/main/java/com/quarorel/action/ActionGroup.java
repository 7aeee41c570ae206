package com.quarorel.action;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of StateActions of which at most one is selected: selecting one deselects the others.
 */
public class ActionGroup {

  private List<StateAction> actions = new ArrayList<>();

  public void add(StateAction action) {
    actions.add(action);
    action.setGroup(this);
  }

  public void remove(StateAction action) {
    actions.remove(action);
    action.setGroup(null);
  }

  /**
   * Called by a member when it becomes selected; deselects every other selected member.
   */
  public void setSelected(StateAction selected) {
    for (StateAction action : actions) {
      if (action != selected && action.isSelected()) {
        action.setSelected(false);
      }
    }
  }

  public StateAction getSelected() {
    for (StateAction action : actions) {
      if (action.isSelected()) {
        return action;
      }
    }
    return null;
  }
}
