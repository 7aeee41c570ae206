/*
 * Registers a shorter set of action classes than VFSMenuActions: navigation, then creating and
 * deleting, then configuration, with separators between the groups. It has no clipboard, rename or
 * archive actions.
 */
package org.talvofen.vfsbrowser.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * @see org.talvofen.vfsbrowser.actions.VFSMenuActions
 */
public class VFSToolBarActions extends SimpleActionContainer {

	public VFSToolBarActions() {
		add(BrowseParentAction.class);
		add(GotoHomeAction.class);
		add(RefreshAction.class);
		addSeparator();
		add(CreateFileAction.class);
		add(CreateDirectoryAction.class);
		add(DeleteFileAction.class);
		addSeparator();
		add(VFSConfigurationActions.class);
	}
}
