/*
 * Action keyed "macro.console.open" with an open-file icon; when fired it gets the MacroConsole
 * from WindowManager and shows its popup for choosing a stored macro.
 */
package org.talvofen.macroconsole.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;
import org.talvofen.macroconsole.MacroConsole;

public class OpenMacroAction extends SystemAction
{
    public OpenMacroAction()
    {
        super("macro.console.open");
        setIcon("/16x16/actions/fileopen.png");
    }

    public void actionPerformed(ActionEvent e)
    {
        WindowManager.get(MacroConsole.class).openMacro();
    }
}
