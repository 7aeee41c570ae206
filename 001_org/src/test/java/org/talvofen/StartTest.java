package org.talvofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void mainOpensTheWindowWithItsPartsAndReadsTheHomeFolder() throws Exception {
		MainFrame frame = Started.program();
		assertTrue(frame.isShowing());
		assertTrue(frame.getWidth() > 400 && frame.getHeight() > 300);
		assertNotNull(frame.getEditorPanel());
		assertEquals(5, frame.getStatusBar().getComponentCount());
		assertTrue(frame.getDockingManager().getAllFrameNames().containsAll(Arrays.asList(
				"filesystembrowser", "phphelper", "htmlhelper", "macroconsole", "structurebrowser")));
		// startup.bsh and the templates folder came from the home folder
		assertNotNull(org.jedit.syntax.LiveTemplateManager.getInstance().get("javascript.for"));
	}
}
