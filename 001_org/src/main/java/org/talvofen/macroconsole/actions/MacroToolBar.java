package org.talvofen.macroconsole.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * Vertical toolbar of the MacroConsole window.
 */
public class MacroToolBar extends SimpleActionContainer
{
    /**
     * The open action comes last, because MacroConsole anchors the macro popup at the last
     * toolbar button.
     */
    public MacroToolBar()
    {
        super("macro.console.toolbar");
        add(AddConsoleAction.class);
        add(ExecuteMacroAction.class);
        add(SaveMacroAction.class);
        add(OpenMacroAction.class);
    }
}
