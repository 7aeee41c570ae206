/*
 * Opens a .php file, checks that it got the PHP token marker, then runs the Java marker action and
 * checks both the new marker and the TokenMarkerChangedEvent sent to application listeners. The
 * listener is registered only around the action, so the list it fills holds just the events of
 * that switch.
 */
package org.talvofen.action.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.quarorel.action.ActionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.SimpleEdit;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorEvent;
import org.talvofen.event.TokenMarkerChangedEvent;
import org.talvofen.php.PHPEditors;

class TokenMarkerActionTest {
	@Test
	void phpFileGetsThePhpMarkerAndAnActionSwitchesItAndTellsSo(@TempDir File dir) throws Exception {
		CodeEditor editor = PHPEditors.open(new File(dir, "a.php"), "<?php echo 1; ?>");
		assertInstanceOf(PHPTokenMarker.class, editor.getSyntaxArea().getTokenMarker());
		// Filled by the listener with the editor each event names, after casting the event to
		// EditorEvent.
		List<AbstractEditor> told = new ArrayList<AbstractEditor>();
		ApplicationListener listener = event -> told.add(((EditorEvent) event).getEditor());
		SimpleEdit.addApplicationListener(TokenMarkerChangedEvent.class, listener);
		SwingUtilities.invokeAndWait(() -> ActionManager.getDefaultInstance().get(JavaTokenMarkerAction.class).actionPerformed(null));
		// Removed before the assertions, so later events do not reach this list.
		SimpleEdit.removeApplicationListener(TokenMarkerChangedEvent.class, listener);
		assertInstanceOf(JavaTokenMarker.class, editor.getSyntaxArea().getTokenMarker());
		// A single entry for this editor: the action changed the current editor and told listeners
		// once.
		assertEquals(List.of(editor), told);
		PHPEditors.close(editor);
	}
}
