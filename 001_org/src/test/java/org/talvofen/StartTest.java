/*
 * Starts the program through its main and checks the window, its status bar, its dockable frames
 * and a template read from the home folder. A second test fires the shutdown event by hand and
 * stores settings and layout, which is what exit does before ending the program.
 */
package org.talvofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.ApplicationShutdownEvent;

class StartTest {
	@Test
	void mainOpensTheWindowWithItsPartsAndReadsTheHomeFolder() throws Exception {
		MainFrame frame = Started.program();
		assertTrue(frame.isShowing());
		// Width over 400 and height over 300 show the frame was sized, not left at its minimum.
		assertTrue(frame.getWidth() > 400 && frame.getHeight() > 300);
		assertNotNull(frame.getEditorPanel());
		// The status bar holds five components after startup.
		assertEquals(5, frame.getStatusBar().getComponentCount());
		assertTrue(frame.getDockingManager().getAllFrameNames().containsAll(Arrays.asList(
				"filesystembrowser", "phphelper", "htmlhelper", "macroconsole", "structurebrowser")));
		// startup.bsh and the templates folder came from the home folder
		assertNotNull(org.jedit.syntax.LiveTemplateManager.getInstance().get("javascript.for"));
	}

	/**
	 * What exit() runs before it ends the program, without its System.exit.
	 */
	@Test
	void shutdownReachesItsListenersAndTheSettingsAndLayoutAreStored() throws Exception {
		MainFrame frame = Started.program();
		ApplicationEvent[] heard = new ApplicationEvent[1];
		ApplicationListener listener = event -> heard[0] = event;
		SimpleEdit.addApplicationListener(ApplicationShutdownEvent.class, listener);
		// Firing the event directly runs the listeners without exit ending the test run.
		SimpleEdit.fireApplicationEvent(new ApplicationShutdownEvent());
		SimpleEdit.removeApplicationListener(ApplicationShutdownEvent.class, listener);
		assertSame(frame, heard[0].getSource());
		File settings = SimpleEdit.getFileFromHome("config/core.xml");
		// The docking layout is saved under .jidelayout in user.home, not in the program's home
		// folder.
		File layout = new File(System.getProperty("user.home"), ".jidelayout/core.mainframe.properties");
		// Deleting both first means the checks at the end prove these two calls wrote the files.
		settings.delete();
		layout.delete();
		Registry.getInstance("core").store();
		frame.getLayoutPersistence().saveLayoutData();
		assertTrue(settings.isFile() && layout.isFile());
	}
}
