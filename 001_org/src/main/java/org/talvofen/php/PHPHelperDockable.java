package org.talvofen.php;

import org.talvofen.helper.HelperDockablePanel;

/**
 * Dockable window with the documentation of the PHP functions. Its key "phphelper" is the helper id
 * that ShowFunctionHelper opens.
 */
public class PHPHelperDockable extends HelperDockablePanel
{
    public PHPHelperDockable()
    {
        super("phphelper", PHPHelpers.getInstance(), "/org/talvofen/php/phphelper.vm");
    }
}
