/*
 * Base for a command mode that keeps grabbing keys one after another. Each key's first character
 * goes to the subclass's char handler until 'q' is typed, which ends the mode without being
 * handled.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;

/**
 * Abstract class for actions of the Command Mode.
 */
public abstract class CommandModeAction extends AbstractGrabAction
{

	/**
	 * Read by AbstractGrabAction after each grab to decide whether to arm again.
	 */
	private boolean isContinued = false;


	protected CommandModeAction()
	{
	}

	protected CommandModeAction(String id)
	{
		super(id);
	}

	public void handleGrab(JSyntaxArea area, String cmd)
	{
		// Only the first character of the command is looked at. For example, "q" stops, and "j" is
		// passed on as 'j'.
		if (cmd.charAt(0) == 'q')
		{
			setContinued(false);
		}
		else
		{
			handleGrab(area, cmd.charAt(0));
			setContinued(true);
		}
	}

	protected abstract void handleGrab(JSyntaxArea area, char key);

	protected void setContinued(boolean continued)
	{
		isContinued = continued;
	}

	public boolean isGrabContinued()
	{
		return isContinued;
	}


}
