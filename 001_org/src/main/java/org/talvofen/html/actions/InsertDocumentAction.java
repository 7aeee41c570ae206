package org.talvofen.html.actions;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.action.editor.AbstractTextEditorAction;

/**
 * Inserts an XHTML document skeleton at the caret, in place of the selection, with the same
 * one-space indentation that Tidy and the HTML command mode use.
 */
public class InsertDocumentAction extends AbstractTextEditorAction {
	private static final String DOCUMENT = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n <head>\n  <title></title>\n </head>\n <body>\n </body>\n</html>\n";

	public InsertDocumentAction() {
		super("editor.html.insertdocument");
	}

	public void performAction(JSyntaxArea area) {
		area.setSelectedText(DOCUMENT);
	}
}
