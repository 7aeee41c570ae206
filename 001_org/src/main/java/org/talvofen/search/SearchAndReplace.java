package org.talvofen.search;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.swing.JDialog;
import javax.swing.text.BadLocationException;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.SyntaxDocument;
import org.talvofen.SimpleEdit;

/**
 * Searches and replaces in one syntax area with the matchers a {@link SearchAndReplacePanel}
 * builds. A matcher over the selected text only counts its offsets from the selection start.
 * The lines holding matches are marked through the area's {@link SearchInspector}.
 */
public class SearchAndReplace
{
	private JSyntaxArea area;
	private ResourceBundle bundle = SimpleEdit.getBundle(SearchAndReplace.class);
	
	private Matcher matcher;
	/** Offset of the matcher's text in the area. */
	private int base;
	private boolean selectionOnly;
	
	public SearchAndReplace(JSyntaxArea area)
	{
		this.area = area;
	}
	
	/**
	 * Opens a search and replace window for the area beside the given frame.
	 */
	public static void openDialog(Frame owner, JSyntaxArea area)
	{
		SearchAndReplace sar = new SearchAndReplace(area);
		JDialog dialog = new JDialog(owner, sar.getString("dialog.title"), false);
		dialog.getContentPane().add(new SearchAndReplacePanel(sar));
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}
	
	public String getString(String key)
	{
		return bundle.getString(key);
	}
	
	public JSyntaxArea getSearchable()
	{
		return area;
	}
	
	public String getText()
	{
		return area.getText();
	}
	
	/**
	 * Marks the lines with matches and selects the first match from the caret on, going round to
	 * the top when there is none below.
	 */
	public void search(Matcher matcher)
	{
		this.matcher = matcher;
		// the matcher runs over the selection when its text is not the whole text
		selectionOnly = matcher.regionEnd() != area.getDocumentLength();
		base = selectionOnly ? area.getSelectionStart() : 0;
		getInspector().setSearch(matcher.pattern());
		int from = area.getCaretPosition() - base;
		if (from < 0 || from > matcher.regionEnd() || selectionOnly)
			from = 0;
		select(from);
	}
	
	/**
	 * Selects the next match after the last one found.
	 */
	public void searchAgain()
	{
		if (matcher == null)
			return;
		// the text may have changed since the last search
		if (!selectionOnly)
			matcher.reset(area.getText());
		int from = area.getCaretPosition() - base;
		if (from < 0 || from > matcher.regionEnd())
			from = 0;
		select(from);
	}
	
	private void select(int from)
	{
		if (matcher.find(from) || matcher.find(0))
			area.select(base + matcher.start(), base + matcher.end());
		else
			area.getToolkit().beep();
	}
	
	/**
	 * Replaces every match of the matcher; group references such as $1 are filled in. Each match
	 * is replaced in place, so markers on other lines stay where they are.
	 */
	public void replaceAll(Matcher matcher, String replacement)
	{
		int offset = matcher.regionEnd() != area.getDocumentLength() ? area.getSelectionStart() : 0;
		List<Object[]> edits = new ArrayList<Object[]>();
		StringBuffer text = new StringBuffer();
		int last = 0;
		matcher.reset();
		while (matcher.find())
		{
			// appendReplacement adds the text since the last match, then the replacement
			int length = text.length() + matcher.start() - last;
			matcher.appendReplacement(text, replacement);
			edits.add(0, new Object[] { offset + matcher.start(), matcher.end() - matcher.start(), text.substring(length) });
			last = matcher.end();
		}
		SyntaxDocument document = (SyntaxDocument) area.getDocument();
		document.beginCompoundEdit();
		try
		{
			for (Object[] edit : edits)
			{
				document.remove((Integer) edit[0], (Integer) edit[1]);
				document.insertString((Integer) edit[0], (String) edit[2], null);
			}
		}
		catch (BadLocationException e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			document.endCompoundEdit();
		}
	}
	
	private SearchInspector getInspector()
	{
		SearchInspector inspector = (SearchInspector) area.getCodeInspector(SearchInspector.class);
		if (inspector == null)
		{
			inspector = new SearchInspector(area);
			area.addCodeInspector(inspector);
		}
		return inspector;
	}
}
