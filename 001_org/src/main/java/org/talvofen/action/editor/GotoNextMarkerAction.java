/*
 * Moves the caret to the next line marker through the syntax area.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

public class GotoNextMarkerAction extends AbstractTextEditorAction
{
	public GotoNextMarkerAction()
	{
		super("editor.goto.marker.next");
	}

	public void performAction(JSyntaxArea area)
	{
		area.gotoNextMarker();
	}

}
