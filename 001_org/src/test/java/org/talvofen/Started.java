package org.talvofen;

import java.io.File;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

/**
 * Starts the program once per test run, through its own main, in the home folder the build gives
 * as user.home (see the surefire settings), filled from src/main/home like a first start.
 */
public final class Started {
	private static boolean started;

	private Started() {}

	public static synchronized MainFrame program() throws Exception {
		if(!started) {
			File home = new File(System.getProperty("user.home"), ".simpleedit");
			if(!home.exists())
				FileUtils.copyDirectory(new File("src/main/home"), home);
			SimpleEdit.main(new String[0]);
			started = true;
		}
		// Lets the events queued by the start run before a test looks at the window.
		SwingUtilities.invokeAndWait(() -> {});
		return SimpleEdit.getMainFrame();
	}
}
