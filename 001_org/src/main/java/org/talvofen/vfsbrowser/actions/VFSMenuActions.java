/*
 * Fills an action container with a fixed sequence of action classes, split by separators into
 * groups: navigation, clipboard, renaming, creating and deleting, archives, and configuration.
 */
package org.talvofen.vfsbrowser.actions;

import org.talvofen.action.SimpleActionContainer;

public class VFSMenuActions extends SimpleActionContainer {

	public VFSMenuActions() {
		add(BrowseSelectedAction.class);
		add(RefreshAction.class);
		add(BrowseParentAction.class);
		add(GotoHomeAction.class);
		addSeparator();
		add(CutAction.class);
		add(CopyAction.class);
		add(PasteAction.class);
		addSeparator();
		add(RenameAction.class);
		addSeparator();
		add(CreateFileAction.class);
		add(CreateDirectoryAction.class);
		add(DeleteFileAction.class);
		addSeparator();
		add(CreateZipAction.class);
		add(ExtractMenuActions.class);
		addSeparator();
		add(VFSConfigurationActions.class);
	}
}
