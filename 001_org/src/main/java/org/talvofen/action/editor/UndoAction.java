package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;

/**
 * Undoes the last text edit of the current editor.
 */
public class UndoAction extends SystemAction
{
	public UndoAction()
	{
		super("editor.undo");
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		if (editor instanceof CodeEditor)
		{
			UndoManager undos = ((CodeEditor) editor).getUndoManager();
			if (undos.canUndo())
				undos.undo();
		}
	}
}
