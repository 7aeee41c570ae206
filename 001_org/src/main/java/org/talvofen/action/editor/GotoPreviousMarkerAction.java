/*
 * Moves the caret to the previous line marker through the syntax area's gotoPreviousMarker.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

public class GotoPreviousMarkerAction extends AbstractTextEditorAction
{
	public GotoPreviousMarkerAction()
	{
		super("editor.goto.marker.previous");
	}

	public void performAction(JSyntaxArea area)
	{
		area.gotoPreviousMarker();
	}

}
