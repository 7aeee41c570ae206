package org.talvofen.vfsbrowser.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * Submenu of the ways to extract a selected zip file.
 */
public class ExtractMenuActions extends SimpleActionContainer {

	public ExtractMenuActions() {
		super("vfsbrowser.extractzip");
		add(ExtractZipHereAction.class);
		add(ExtractZipToAction.class);
	}
}
