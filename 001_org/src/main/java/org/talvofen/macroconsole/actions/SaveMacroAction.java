/*
 * Action keyed "macro.console.save" with a save icon; when fired it gets the MacroConsole from
 * WindowManager and writes the active console into the macros directory.
 */
package org.talvofen.macroconsole.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;
import org.talvofen.macroconsole.MacroConsole;

public class SaveMacroAction extends SystemAction
{
    public SaveMacroAction()
    {
        super("macro.console.save");
        setIcon("/16x16/actions/filesave.png");
    }

    public void actionPerformed(ActionEvent e)
    {
        WindowManager.get(MacroConsole.class).saveCurrentMacro();
    }
}
