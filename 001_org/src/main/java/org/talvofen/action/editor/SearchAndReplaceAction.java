/*
 * Opens the search-and-replace dialog over the main frame for the current code editor's syntax
 * area.
 */
package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.search.SearchAndReplace;

public class SearchAndReplaceAction extends AbstractTextEditorAction
{
	public SearchAndReplaceAction()
	{
		super("editor.search");
	}

	public void performAction(JSyntaxArea area)
	{
		SearchAndReplace.openDialog(SimpleEdit.getMainFrame(), area);
	}
}
