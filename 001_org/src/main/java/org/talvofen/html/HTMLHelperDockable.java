package org.talvofen.html;

import org.talvofen.helper.HelperDockablePanel;

/**
 * Dockable window with the help of the HTML elements from htmlhelp.xml. Its key "htmlhelper" is
 * the helper id that ShowElementHelper opens.
 */
public class HTMLHelperDockable extends HelperDockablePanel {
	public HTMLHelperDockable() {
		super("htmlhelper", new HTMLHelpers(), "/org/talvofen/html/htmlhelper.vm");
	}
}
