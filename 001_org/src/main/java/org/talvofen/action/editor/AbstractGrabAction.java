/*
 * Runs an action in two steps on the current code editor: the first call arms the grab, and the
 * next call gets the key stroke typed after it. handleGrab gets that stroke's action command, and
 * isGrabContinued decides whether to keep grabbing. Editors that are not code editors are ignored.
 */
package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;

/**
 * {@link SystemAction} implementation that grabs the next Key stroke. Subclasses are responsible of handling the grabbed KeyStroke.
 */
public abstract class AbstractGrabAction extends SystemAction
{
	/**
	 * True between arming a grab and getting the stroke. It tells the next actionPerformed call
	 * that it is delivering the grabbed key.
	 */
	private boolean isGrabingTime = false;

	protected AbstractGrabAction()
	{
	}

	protected AbstractGrabAction(String id)
	{
		super(id);
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		if (editor instanceof CodeEditor)
		{
			JSyntaxArea area = ((CodeEditor)editor).getSyntaxArea();

			if (isGrabingTime)
			{
				handleGrab(area, e.getActionCommand());
				// With the default false, a single stroke is grabbed and the next invocation arms
				// again.
				isGrabingTime = isGrabContinued();
			}
			else
			{
				isGrabingTime = true;
			}
			// Asks the input handler again on each call while grabbing, because each request
			// covers only one key stroke.
			if (isGrabingTime)
			{
				area.getInputHandler().grabNextKeyStroke(this);
			}
		}
	}

	public abstract void handleGrab(JSyntaxArea area, String cmd);

	public boolean isGrabContinued()
	{
		return false;
	}
}
