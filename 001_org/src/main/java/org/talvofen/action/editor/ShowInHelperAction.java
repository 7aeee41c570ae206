/*
 * Forwards to a helper action found through Lookup for the token marker of the code editor most
 * recently selected or re-marked. It stays disabled until such a helper is found.
 */
package org.talvofen.action.editor;

import java.awt.event.ActionEvent;

import org.syntax.jedit.tokenmarker.TokenMarker;
import org.talvofen.Lookup;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorEvent;
import org.talvofen.event.SelectedEditorChangedEvent;
import org.talvofen.event.TokenMarkerChangedEvent;

public class ShowInHelperAction extends SystemAction implements ApplicationListener
{
	private AbstractShowInHelperAction act;

	public ShowInHelperAction()
	{
		super("editor.showhelper");
		// Disabled until an event finds a matching helper.
		setEnabled(false);
		SimpleEdit.addApplicationListener(this, TokenMarkerChangedEvent.class, SelectedEditorChangedEvent.class);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Without a helper the action does nothing, though it is disabled in that state anyway.
		if (act != null)
		{
			act.actionPerformed(e);
		}
	}

	public void handleEvent(ApplicationEvent event)
	{
		// Both registered event types are handled as EditorEvent here.
		AbstractEditor editor = ((EditorEvent) event).getEditor();
		// When the editor is not a code editor, the previous helper and enabled state stay as they
		// were.
		if (editor instanceof CodeEditor)
		{
			CodeEditor codeEditor = (CodeEditor)editor;
			TokenMarker tokenMarker = codeEditor.getSyntaxArea().getTokenMarker();
			act = Lookup.getDefault().lookup(AbstractShowInHelperAction.class, tokenMarker);
			setEnabled(act != null);
		}
	}
}
