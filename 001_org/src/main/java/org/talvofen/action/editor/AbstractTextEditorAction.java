/*
 * Base for actions that edit text. Each run looks up the current editor and passes its syntax area
 * to performAction, but only when that editor is a CodeEditor.
 */
package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;

/**
 * Base class for Actions that modify the text in the current Editor
 */
public abstract class AbstractTextEditorAction extends SystemAction
{
	protected AbstractTextEditorAction()
	{
	}

	public AbstractTextEditorAction(String id)
	{
		super(id);
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		// For any other editor type, or no editor, the action does nothing.
		if (editor instanceof CodeEditor)
		{
			performAction(((CodeEditor) editor).getSyntaxArea());
		}
	}

	public abstract void performAction(JSyntaxArea area);
}
