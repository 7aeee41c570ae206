/*
 * Converts the selected text of the current code editor to upper case, in place.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

public class ToUpperCaseAction extends AbstractTextEditorAction
{

	public ToUpperCaseAction()
	{
		super("editor.uppercase");
	}

	public void performAction(JSyntaxArea area)
	{
		String selectedText = area.getSelectedText();
		// A null selection means nothing is selected, so the text is left unchanged.
		if(selectedText != null)
			area.setSelectedText(selectedText.toUpperCase());
	}

}
