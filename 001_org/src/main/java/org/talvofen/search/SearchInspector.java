package org.talvofen.search;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jedit.syntax.CodeInspector;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LineMarker;
import org.jedit.syntax.SyntaxDocument;

/**
 * Marks every line of a syntax area that holds a match of the search pattern, anew on each
 * inspection, so the marks follow the text as it is edited. A null pattern marks nothing.
 */
public class SearchInspector implements CodeInspector
{
	/** Differs from the selection colour, so a selected match shows on its marked line. */
	private static final Color MATCH_COLOR = new Color(200, 240, 200);
	
	private JSyntaxArea area;
	private Pattern search;
	private List<LineMarker> markers = new ArrayList<LineMarker>();
	
	public SearchInspector(JSyntaxArea area)
	{
		this.area = area;
	}
	
	/**
	 * Sets the pattern and marks its matches at once.
	 */
	public void setSearch(Pattern search)
	{
		this.search = search;
		inspect();
	}
	
	public void inspect()
	{
		for (LineMarker marker : markers)
			area.removeMarker(marker);
		markers.clear();
		if (search == null)
			return;
		
		SyntaxDocument document = (SyntaxDocument) area.getDocument();
		Matcher matcher = search.matcher(area.getText());
		int lastLine = -1;
		while (matcher.find())
		{
			int line = area.getLineOfOffset(matcher.start());
			if (line != lastLine)
			{
				LineMarker marker = new LineMarker(document.createLinePosition(line), MATCH_COLOR);
				markers.add(marker);
				area.addMarker(marker);
				lastLine = line;
			}
		}
	}
}
