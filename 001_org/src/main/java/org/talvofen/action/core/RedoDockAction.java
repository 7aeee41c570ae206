package org.talvofen.action.core;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * Redoes the last docking layout change; MainFrame keeps its name and enabled state in step with the
 * DockingManager's undo manager.
 */
public class RedoDockAction extends SystemAction {

    public RedoDockAction() {
        super("core.redo.dock");
    }

    public void actionPerformed(ActionEvent e) {
        WindowManager.getManager().getUndoManager().redo();
        SimpleEdit.getMainFrame().updateUndoItems();
    }
}
