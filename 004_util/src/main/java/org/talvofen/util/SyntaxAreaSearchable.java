package org.talvofen.util;

import com.jidesoft.swing.Searchable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.search.SearchInspector;

/**
 * Searchable for a JSyntaxArea; matches are character positions in the text.
 */
public class SyntaxAreaSearchable extends Searchable implements DocumentListener {
    private Highlighter.HighlightPainter _highlightPainter;
    private static final Color DEFAULT_HIGHLIGHT_COLOR = new Color(204, 204, 255);
    private Color _highlightColor = null;
    private JSyntaxArea textComponent;

    /**
     * Constructor
     *
     * @param comp The text component.
     */
    public SyntaxAreaSearchable(JSyntaxArea comp) {
        super(comp);
        textComponent = comp;
        // Any edit shifts character positions, so the listener hides the popup on every change.
        // uninstallListeners removes it again.
        textComponent.getDocument().addDocumentListener(this);
        // Marks the lines of all matches for the highlight button of the search bar.
        textComponent.addCodeInspector(new SearchInspector(textComponent));
        installHighlightsRemover();
        setHighlightColor(DEFAULT_HIGHLIGHT_COLOR);
    }

    /**
     * Unregisters the ESCAPE key action from the component.
     */
    public void uninstallHighlightsRemover() {
        _component.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    }

    /**
     * Registers an ESCAPE key action that removes all search highlights.
     */
    public void installHighlightsRemover() {
        AbstractAction highlightRemover = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                removeAllHighlights();
            }
        };

        _component.registerKeyboardAction(highlightRemover, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }

    public void uninstallListeners() {
        super.uninstallListeners();
        textComponent.getDocument().removeDocumentListener(this);
    }

    /**
     * Selects the match starting at the given character position.
     *
     * @param index the start position of the match, or -1 for none.
     */
    protected void setSelectedIndex(int index, boolean incremental) {
        // An index of -1 means no match, so every highlight is cleared and the current selection
        // is left as it is.
        if (index == -1) {
            removeAllHighlights();
            return;
        }

        // An incremental search keeps the existing highlights. Any other search starts from a
        // clean state.
        if (!incremental) {
            removeAllHighlights();
        }

        String text = getSearchingText();

        // The selection covers the search text's length. For example, index 12 with "foo" selects
        // positions 12 to 15.
        textComponent.select(index, index + text.length());
    }

    /**
     * Removes the search highlighting by clearing the search pattern of the
     * search inspector.
     */
    public void removeAllHighlights() {

        // The area may have no such inspector, so the result can be null.
        SearchInspector insp = (SearchInspector) textComponent.getCodeInspector(SearchInspector.class);
        if (insp != null)
            insp.setSearch(null);
    }
    /**
     * Highlights all matches of the given regular expression via the search
     * inspector.
     */
    public void setSearchHighlight(String searchtext) {

        // The text is compiled as a regular expression. Pattern.compile throws
        // PatternSyntaxException on invalid syntax.
        SearchInspector insp = (SearchInspector) textComponent.getCodeInspector(SearchInspector.class);
        if (insp != null) {
            if (isCaseSensitive()) 
                insp.setSearch(Pattern.compile(searchtext));
            else
                insp.setSearch(Pattern.compile(searchtext, Pattern.CASE_INSENSITIVE));
        }
    }

    /**
     * @return the start of the selected match, or the caret position without a selection.
     */
    protected int getSelectedIndex() {
        return textComponent.getSelectionStart();
    }

    /**
     * @return The text at the given position with the length of the searching text.
     */
    protected Object getElementAt(int index) {
        String text = getSearchingText();
        if (text != null) {
            int endIndex = index + text.length();
            int elementCount = getElementCount();
            // Clamps the end to the text length so substring does not throw near the end. For
            // example, with length 10, index 8 and "abc", this returns substring(8, 10).
            if (endIndex > elementCount) {
                endIndex = getElementCount();
            }
            return textComponent.getText().substring(index, endIndex);
        }

        // A null searching text yields an empty element.
        return "";
    }

    /**
     * @return The length of the text.
     */
    protected int getElementCount() {
        return textComponent.getText().length();
    }

    /**
     * Converts the obj to string. You may need to convert the obj according to
     * what're in the obj.
     */
    protected String convertElementToString(Object object) {
        if (object != null) {
            return object.toString();
        }
        return "";
    }

    public void insertUpdate(DocumentEvent e) {
        hidePopup();
    }

    public void removeUpdate(DocumentEvent e) {
        hidePopup();
    }

    public void changedUpdate(DocumentEvent e) {
        hidePopup();
    }

    protected boolean isActivateKey(KeyEvent evt) {
        // Only the key press of Ctrl+F activates the search. Key releases and typed events are
        // ignored.
        return evt.getID() == KeyEvent.KEY_PRESSED && evt.getKeyCode() == KeyEvent.VK_F && (InputEvent.CTRL_MASK & evt.getModifiers()) != 0;
    }

    public Color getHighlightColor() {
        // A null color falls back to the default.
        if (_highlightColor != null) {
            return _highlightColor;
        }

        return DEFAULT_HIGHLIGHT_COLOR;
    }

    public void setHighlightColor(Color highlightColor) {
        _highlightColor = highlightColor;
        _highlightPainter = new DefaultHighlighter.DefaultHighlightPainter(_highlightColor);
    }

    /**
     * Try to find the last occurrence of the specified text and return its
     * character position.
     *
     * @param searchingText The text to be searched.
     */
    public int findLast(String searchingText) {
        String s = textComponent.getText();
        if (isCaseSensitive())
            return s.lastIndexOf(searchingText);
        else
            return s.toLowerCase().lastIndexOf(searchingText.toLowerCase());
    }

    /**
     * Try to find the first occurrence of the specified text and return its
     * character position.
     *
     * @param searchingText The text to be searched.
     */
    public int findFirst(String searchingText) {
        String s = textComponent.getText();
        if (isCaseSensitive())
            return s.indexOf(searchingText);
        else
            return s.toLowerCase().indexOf(searchingText.toLowerCase());
    }

    /**
     * Try to find the first occurrence of the specified text from the current
     * position and return its character position.
     *
     * @param text The text to be searched.
     */
    public int findFromCursor(String text) {
        String s = textComponent.getText();
        if (!isCaseSensitive()) s = s.toLowerCase();
        String searchingText = isCaseSensitive() ? text : text.toLowerCase();
        // Without a cursor, the caret position is the starting point.
        int startIndex = getCursor() != -1 ? getCursor() : getSelectedIndex();
        if (startIndex < 0) {
            startIndex = 0;
        }
        int elementCount = getElementCount();
        // An empty text never matches.
        if (elementCount == 0) {
            return -1;
        }
        int index = s.indexOf(searchingText, startIndex);
        if (index == -1) {
            // This wraps to the top. A hit at or after startIndex is dropped, because the first
            // search already covered that range.
            index = s.indexOf(searchingText, 0);
            if (index >= startIndex) {
                index = -1;
            }
        }
        return index;
    }

    /**
     * Try to find the next occurrence of the specified text from the current
     * position and return its character position.
     *
     * @param text The text to be searched.
     */
    public int findNext(String text) {
        String s = textComponent.getText();
        if (!isCaseSensitive()) s = s.toLowerCase();
        String searchingText = isCaseSensitive() ? text : text.toLowerCase();
        int startIndex = getCursor() != -1 ? getCursor() : getSelectedIndex();
        if (startIndex < 0) {
            startIndex = 0;
        }
        int elementCount = getElementCount();
        if (elementCount == 0) {
            return -1;
        }
        // Starts one past the cursor so the match at the cursor is skipped. For example, with the
        // cursor at 5, a match at 5 is passed over and one at 12 is returned.
        int index = s.indexOf(searchingText, startIndex + 1);
        // Wrapping only happens when repeats is on. A wrapped hit at or after startIndex is
        // dropped, so the current match is not returned again.
        if (index == -1 && isRepeats()) {
            index = s.indexOf(searchingText, 0);
            if (index >= startIndex) {
                index = -1;
            }
        }
        return index;
    }

    /**
     * Try to find the previous occurrence of the specified text from current
     * position and return its character position.
     *
     * @param text The text to be searched.
     */
    public int findPrevious(String text) {
        String s = textComponent.getText();
        if (!isCaseSensitive()) s = s.toLowerCase();
        String searchingText = isCaseSensitive() ? text : text.toLowerCase();
        int startIndex = getCursor() != -1 ? getCursor() : getSelectedIndex();
        if (startIndex < 0) {
            startIndex = 0;
        }
        int elementCount = getElementCount();
        if (elementCount == 0) {
            return -1;
        }

        // Starts one before the cursor so the match at the cursor is skipped. At cursor 0 the
        // start is -1, and lastIndexOf then returns -1.
        int index = s.lastIndexOf(searchingText, startIndex - 1);
        if (index == -1 && isRepeats()) {
            // This wraps from the end. A hit at or before startIndex is dropped, so the search
            // never lands on the cursor's own match.
            index = s.lastIndexOf(searchingText, elementCount - 1);
            if (index <= startIndex) {
                index = -1;
            }
        }
        return index;
    }
}
