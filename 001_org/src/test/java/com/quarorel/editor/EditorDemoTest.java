/*
 * Runs EditorDemo.main on the event thread and searches the open frames for a showing one titled
 * "Editor demo", whose first content component must be an editable JSyntaxArea using a
 * JavaTokenMarker. The frame is disposed after the checks.
 */
package com.quarorel.editor;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jedit.syntax.JSyntaxArea;
import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;

class EditorDemoTest {
	@Test
	void demoShowsAnEditableJavaArea() throws Exception {
		// Running on the event thread keeps window creation and the search in order; an assertion
		// failure inside reaches the test wrapped by invokeAndWait.
		SwingUtilities.invokeAndWait(() -> {
			EditorDemo.main(new String[0]);
			for (Frame frame : Frame.getFrames()) {
				if ("Editor demo".equals(frame.getTitle()) && frame.isShowing()) {
					JSyntaxArea area = (JSyntaxArea) ((JFrame) frame).getContentPane().getComponent(0);
					assertTrue(area.isShowing() && area.isEditable());
					assertInstanceOf(JavaTokenMarker.class, area.getTokenMarker());
					frame.dispose();
					return;
				}
			}
			// Reached only when no showing frame has the demo title.
			throw new AssertionError("no demo window");
		});
	}
}
