/*
 * Action keyed "macro.console.new" with a new-file icon; when fired it gets the MacroConsole from
 * WindowManager and asks it to add a named console.
 */
package org.talvofen.macroconsole.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;
import org.talvofen.macroconsole.MacroConsole;

public class AddConsoleAction extends SystemAction
{
    public AddConsoleAction()
    {
        super("macro.console.new");
        setIcon("/16x16/actions/filenew.png");
    }

    public void actionPerformed(ActionEvent e)
    {
        WindowManager.get(MacroConsole.class).addConsole();
    }
}
