package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.action.SystemAction;
import org.talvofen.vfsbrowser.VFSUserInterface;

/**
 * Base of the browser actions. One instance serves every browser, so each action works on the
 * browser that fired it.
 */
public abstract class AbstractVFSAction extends SystemAction {
	
	protected AbstractVFSAction() {
	}
	
	public AbstractVFSAction(String id) {
		super(id);
	}
	
	/**
	 * The browser component is the source of the events from its key bindings, its popup menu and
	 * its command bar.
	 */
	protected VFSUserInterface getUserInterface(ActionEvent e) {
		return (VFSUserInterface) e.getSource();
	}
}
