/*
 * Opens the window registered as "structurebrowser" when this menu action is invoked.
 */
package org.talvofen.structure;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * View menu entry that shows the structure window.
 */
public class StructureWindowAction extends SystemAction
{
	public StructureWindowAction()
	{
		// This key is handed to SystemAction.
		super("window.structurebrowser");
	}
	
	public void actionPerformed(ActionEvent e)
	{
		WindowManager.getManager().showFrame("structurebrowser");
	}
}
