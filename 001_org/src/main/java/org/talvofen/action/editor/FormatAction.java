package org.talvofen.action.editor;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.Lookup;
import org.talvofen.beautifier.CodeFormatter;

/**
 * Formats the whole text with the code formatter registered for the area, e.g. the JavaScript
 * beautifier, or Tidy for HTML.
 */
public class FormatAction extends AbstractTextEditorAction
{
	public FormatAction()
	{
		super("editor.format");
	}

	public void performAction(JSyntaxArea area)
	{
		CodeFormatter formatter = Lookup.getDefault().lookup(CodeFormatter.class, area);
		if (formatter != null)
			area.setText(formatter.formatCode(area.getText()));
	}
}
