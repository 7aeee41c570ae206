/*
 * Swing panel that gathers a search expression, a replacement text and match options, and passes a
 * freshly compiled Matcher to the SearchAndReplace object it was built with. Pressing Enter in the
 * search field and clicking the search button share one listener that calls search. Enter in the
 * replace field and the replace button share another that calls replaceAll. The search-again
 * button calls searchAgain without building a matcher. Each search or replace compiles the pattern
 * again from the current field text and checkbox states.
 */
package org.talvofen.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SearchAndReplacePanel extends JPanel
{
	private JTextField search;
	private JTextField replace;
	
	/**
	 * Supplies the localized labels, the text to search and the search and replace operations.
	 */
	private SearchAndReplace sar;
	
	private JCheckBox caseSensitiv;
	private JCheckBox selectedOnly;
	private JCheckBox multiline;
	private JCheckBox dotall;
	private JCheckBox useRegex;
	
	public SearchAndReplacePanel(SearchAndReplace sar)
	{
		this.sar = sar;
		
		search = new JTextField(15);
		replace = new JTextField(15);
		caseSensitiv = new JCheckBox(sar.getString("panel.casesensitiv"));
		selectedOnly = new JCheckBox(sar.getString("panel.selectedonly"));
		multiline = new JCheckBox(sar.getString("panel.multiline"));
		dotall = new JCheckBox(sar.getString("panel.dotall"));
		useRegex = new JCheckBox(sar.getString("panel.useregex"));
		
		// Dot-all and regex mode start ticked; case-sensitive, selected-only and multiline start
		// unticked.
		dotall.setSelected(true);
		useRegex.setSelected(true);
		
		prepareLayout();
	}
	
	private void prepareLayout()
	{
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		
		GridBagConstraints c = new GridBagConstraints();
		
		// prepare event handler
		ActionListener searchHandler = new SearchListener();
		// One listener instance serves both the field's Enter key and the search button.
		search.addActionListener(searchHandler);
		ActionListener replaceAll = new ReplaceAllListener();
		replace.addActionListener(replaceAll);
		
		c.insets = new Insets(2, 2, 2, 2);
		c.fill = GridBagConstraints.HORIZONTAL;
		
		// prepare labels on the left
		c.gridx = 0;
		c.gridy = 0;
		add(new JLabel(sar.getString("panel.searchfor")), c);
		c.gridy = 1;
		add(new JLabel(sar.getString("panel.replacewith")), c);
		
		// prepare fields
		c.gridx = 1;
		c.gridy = 0;
		add(search, c);
		c.gridy = 1;
		add(replace, c);
		
		// prepare buttons
		JButton b = new JButton(sar.getString("panel.search"));
		b.addActionListener(searchHandler);
		c.gridx = 2;
		c.gridy = 0;
		add(b, c);
		
		c.gridy = 1;
		b = new JButton(sar.getString("panel.replace"));
		b.addActionListener(replaceAll);
		add(b, c);
		
		c.gridy = 2;
		b = new JButton(sar.getString("panel.searchagain"));
		b.addActionListener(new SearchAgainListener());
		add(b, c);
		
		// prepare checkboxes
		c.gridx = 0;
		// Checkboxes in column 0 span two columns, the label column and the field column.
		c.gridwidth = 2;
		c.gridy = 2;
		add(useRegex, c);
		c.gridy = 3;
		add(caseSensitiv, c);
		c.gridy = 4;
		add(selectedOnly, c);
		
		c.gridx = 2;
		add(multiline, c);
		// The width is reset only after multiline is added, so multiline spans two columns at row
		// 4 while dotall takes one at row 3.
		c.gridwidth = 1;
		c.gridy = 3;
		add(dotall, c);
	}
	
	/**
	 * Builds the Pattern flags from the checkboxes. An unticked case box adds CASE_INSENSITIVE.
	 */
	protected int getFlags()
	{
		// With the default boxes (case unticked, dotall ticked, multiline unticked) the result is
		// CASE_INSENSITIVE | DOTALL.
		int flags = 0;
		
		// case sensitiv
		if (!caseSensitiv.isSelected())
			flags |= Pattern.CASE_INSENSITIVE;
		
		// multiline
		if (multiline.isSelected())
			flags |= Pattern.MULTILINE;
		
		// dotall
		if (dotall.isSelected())
			flags |= Pattern.DOTALL;
		
		return flags;
	}
	
	protected Matcher getMatcher()
	{
		String searchText = search.getText();
		if (!useRegex.isSelected())
		{
			// Quoting makes the whole text literal, so "a.b" matches only "a.b" and not "axb"; the
			// checkbox flags are still applied.
			searchText = Pattern.quote(searchText);
		}
		
		// An invalid expression with regex mode on, such as "(", makes Pattern.compile throw
		// PatternSyntaxException out of this method and the calling listener.
		Pattern p = Pattern.compile(searchText, getFlags());
		// When selected-only is ticked, match offsets count from the start of the selected text,
		// not from the start of the whole text.
		return p.matcher(selectedOnly.isSelected() ? sar.getSearchable().getSelectedText() : sar.getText());
	}
	
	private class SearchListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			sar.search(getMatcher());
		}
	}
	
	private class SearchAgainListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// No matcher is built here, so the current field contents and checkboxes are not read.
			sar.searchAgain();
		}
	}
	
	private class ReplaceAllListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			sar.replaceAll(getMatcher(), replace.getText());
		}
	}
}
