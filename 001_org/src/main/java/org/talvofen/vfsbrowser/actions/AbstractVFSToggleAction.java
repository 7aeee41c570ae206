/*
 * Base for check-style actions: it keeps a selected flag and an optional ActionGroup to meet the
 * StateAction contract.
 */
package org.talvofen.vfsbrowser.actions;

import com.quarorel.action.ActionGroup;
import com.quarorel.action.StateAction;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;

public abstract class AbstractVFSToggleAction extends AbstractVFSAction implements StateAction {
	
	/**
	 * Follows the button through itemStateChanged. Subclasses set the starting value in their
	 * constructors.
	 */
	protected boolean selected;
	
	private ActionGroup group;
	
	protected AbstractVFSToggleAction() {
	}
	
	public AbstractVFSToggleAction(String id) {
		super(id);
		selected = false;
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
	}
	
	/**
	 * The event item must be an AbstractButton, or the cast throws ClassCastException.
	 */
	public void itemStateChanged(ItemEvent e) {
		setSelected(((AbstractButton) e.getItem()).isSelected());
	}
}
