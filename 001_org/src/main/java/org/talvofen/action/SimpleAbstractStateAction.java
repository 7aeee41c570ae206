package org.talvofen.action;

import com.quarorel.action.ActionGroup;
import com.quarorel.action.StateAction;

import java.awt.event.ItemEvent;

/**
 * A StateAction that keeps its state under Action.SELECTED_KEY, so the items built from it follow
 * every change. Selecting it deselects the other actions of its group.
 */
public abstract class SimpleAbstractStateAction extends SystemAction implements StateAction {

    private boolean selected;
    private ActionGroup group;

    protected SimpleAbstractStateAction() {
    }

    public SimpleAbstractStateAction(String id) {
        this(id, null);
    }

    public SimpleAbstractStateAction(String id, ActionGroup group) {
        super(id);
        putValue(SELECTED_KEY, Boolean.FALSE);
        if (group != null) {
            group.add(this);
        }
    }

    public void setGroup(ActionGroup group) {
        this.group = group;
    }

    public ActionGroup getGroup() {
        return group;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        putValue(SELECTED_KEY, Boolean.valueOf(selected));
        if (selected && group != null) {
            group.setSelected(this);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        setSelected(e.getStateChange() == ItemEvent.SELECTED);
    }
}
