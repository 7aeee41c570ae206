/*
 * Action keyed "macro.console.execute"; when fired it gets the MacroConsole from WindowManager and
 * evaluates the active console's text through executeMacro.
 */
package org.talvofen.macroconsole.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;
import org.talvofen.macroconsole.MacroConsole;

public class ExecuteMacroAction extends SystemAction
{
    public ExecuteMacroAction()
    {
        super("macro.console.execute");
        setIcon("/16x16/actions/make_kdevelop.png");
    }

    public void actionPerformed(ActionEvent e)
    {
        WindowManager.get(MacroConsole.class).executeMacro();
    }
}
