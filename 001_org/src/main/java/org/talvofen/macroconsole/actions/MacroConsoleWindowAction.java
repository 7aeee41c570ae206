/*
 * Action that brings up the MacroConsole window through the window manager, which finds it by the
 * key "macroconsole".
 */
package org.talvofen.macroconsole.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * View menu entry that shows the MacroConsole window.
 */
public class MacroConsoleWindowAction extends SystemAction
{
    public MacroConsoleWindowAction()
    {
        super("window.macroconsole");
    }

    public void actionPerformed(ActionEvent e)
    {
        WindowManager.getManager().showFrame("macroconsole");
    }
}
