package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;

/**
 * Redoes the last undone text edit of the current editor.
 */
public class RedoAction extends SystemAction
{
	public RedoAction()
	{
		super("editor.redo");
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		if (editor instanceof CodeEditor)
		{
			UndoManager undos = ((CodeEditor) editor).getUndoManager();
			if (undos.canRedo())
				undos.redo();
		}
	}
}
