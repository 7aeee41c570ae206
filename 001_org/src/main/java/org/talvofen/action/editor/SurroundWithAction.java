package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

/**
 * Puts a fixed text before and after the selection, which stays selected between them.
 */
public class SurroundWithAction extends AbstractTextEditorAction
{
	private String before;
	private String after;

	public SurroundWithAction(String id, String before, String after)
	{
		super(id);
		this.before = before;
		this.after = after;
	}

	public void performAction(JSyntaxArea area)
	{
		area.surroundSelection(before, after);
	}
}
