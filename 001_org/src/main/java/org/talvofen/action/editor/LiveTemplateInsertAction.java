/*
 * Expands one live template into the text area that fired the action. The template is fixed when
 * the action is built.
 */
package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LiveTemplate;
import org.talvofen.action.SystemAction;

/**
 * Action of an LiveTemplate
 */
public class LiveTemplateInsertAction extends SystemAction
{

	private LiveTemplate template;

	/**
	 * This constructor leaves template null, so it must be set before the action runs.
	 */
	public LiveTemplateInsertAction()
	{
	}

	public LiveTemplateInsertAction(String id, LiveTemplate template)
	{
		super(id);
		this.template = template;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The text area comes from the event source, not from the editor panel.
		JSyntaxArea textarea = InputHandler.getTextArea(e);
		template.expandText(textarea);
	}
}
