package org.talvofen.vfsbrowser.actions;

import org.talvofen.action.SimpleActionContainer;

/**
 * Settings of the browser: how entries are listed, and the connection to an FTP server.
 */
public class VFSConfigurationActions extends SimpleActionContainer {

	public VFSConfigurationActions() {
		super("vfsbrowser.configuration");
		add(ToggleShowHiddenAction.class);
		add(ToggleDirectoriesFirstAction.class);
		add(ToggleIgnoreCaseAction.class);
		add(ReverseOrderAction.class);
		addSeparator();
		add(ConnectFTPAction.class);
	}
}
