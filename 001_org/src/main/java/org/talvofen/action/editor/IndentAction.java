/*
 * Re-indents every line of the current code editor.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

/**
 * Indents the whole document
 * 
 */
public class IndentAction extends AbstractTextEditorAction
{

	public IndentAction()
	{
		super("editor.indent");
	}

	public void performAction(JSyntaxArea area)
	{
		// Line indices start at 0, so the range from 0 to getLineCount() - 1 covers the whole
		// document.
		area.indentLinesBetween(0, area.getLineCount() - 1);
	}

}
