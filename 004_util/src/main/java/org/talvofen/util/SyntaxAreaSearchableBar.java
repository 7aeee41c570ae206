package org.talvofen.util;

import com.jidesoft.swing.SearchableBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * Search bar whose highlight toggle is replaced by a button with the same
 * text and icon that highlights all matches in the syntax area.
 */
public class SyntaxAreaSearchableBar extends SearchableBar {
    private SyntaxAreaSearchable searchable;
    public SyntaxAreaSearchableBar(SyntaxAreaSearchable searchable) {
        super(searchable);
        this.searchable = searchable;
        init();
    }

    public SyntaxAreaSearchableBar(SyntaxAreaSearchable searchable, boolean popup) {
        super(searchable, popup);
        this.searchable = searchable;
        init();
    }

    public SyntaxAreaSearchableBar(SyntaxAreaSearchable searchable, String searchLabelText, boolean popup) {
        super(searchable, searchLabelText, popup);
        this.searchable = searchable;
        init();
    }

    protected void init() {
        // the highlight toggle button sits at component index 10 of the bar
        JToggleButton highlight = (JToggleButton)getComponent(10);
        // Casting to JToggleButton throws ClassCastException if that slot holds another component
        // type.
        JButton search = new JButton(highlight.getText(), highlight.getIcon());
        search.setMnemonic(highlight.getMnemonic());
        search.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button highlights every match of the current text, not only the selected
                // one.
                searchable.setSearchHighlight(getSearchingText());
        }
        });
     // Removing and re-adding at the same index keeps the replacement in the original layout
     // position.
     remove(10);
     add(search, 10);
    }
}
