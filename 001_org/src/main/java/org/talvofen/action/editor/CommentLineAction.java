/*
 * Toggles or adds a line comment by delegating to the syntax area's commentLine.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

public class CommentLineAction extends AbstractTextEditorAction
{

	public CommentLineAction()
	{
		super("editor.comment.line");
	}
	
	public void performAction(JSyntaxArea area)
	{
		area.commentLine();
	}
}
