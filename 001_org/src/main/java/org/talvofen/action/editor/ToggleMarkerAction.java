/*
 * Toggles a user bookmark on the caret line. It adds one when the line has no marker and removes
 * it only when the existing marker is user-set.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LineMarker;
import org.jedit.syntax.SyntaxDocument;
import org.jedit.syntax.TextAreaDefaults;

public class ToggleMarkerAction extends AbstractTextEditorAction
{
	public ToggleMarkerAction()
	{
		super("editor.marker.toggle");
	}

	public void performAction(JSyntaxArea textArea)
	{
		int line = textArea.getCaretLine();
		LineMarker marker = textArea.getMarker(line);
		if (marker == null)
		{
			// A line position from the document keeps the marker on its line as text is edited.
			// The default marked-line colour paints it.
			textArea.addMarker(new InputHandler.UserSetLineMarker(((SyntaxDocument)textArea.getDocument())
					.createLinePosition(line), TextAreaDefaults.getDefaults().markedLineBg));
		}
		else if (marker instanceof InputHandler.UserSetLineMarker)
		{
			// Markers of other types on the line are never removed here.
			textArea.removeMarker(marker);
		}
	}
}
