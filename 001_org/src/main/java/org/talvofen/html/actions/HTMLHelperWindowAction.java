package org.talvofen.html.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * View menu entry that shows the HTML helper window.
 */
public class HTMLHelperWindowAction extends SystemAction {
	public HTMLHelperWindowAction() {
		super("window.htmlhelper");
	}

	public void actionPerformed(ActionEvent e) {
		WindowManager.getManager().showFrame("htmlhelper");
	}
}
