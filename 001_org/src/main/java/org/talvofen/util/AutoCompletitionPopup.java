package org.talvofen.util;

import com.quarorel.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jedit.syntax.JSyntaxArea;

/**
 * This is a fairly simple popup implementation which is used
 * to show possible auto compleion actions.
 */
public class AutoCompletitionPopup extends JPanel {
    private JList list;
    private Popup popup;
    private JSyntaxArea textarea;
    private FilteredListModel model;
    private JLabel filterLabel;

    /**
     * Creates a new instance of this popup. The passed list will be
     * used to get auto completition items from.
     *
     * @param choices
     */
    public AutoCompletitionPopup(List choices) {
        super(new BorderLayout());

        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(MetalLookAndFeel.getPrimaryControlDarkShadow(), 1),
                BorderFactory.createEmptyBorder(1, 1, 1, 1)));

        model = new FilteredListModel(new CamelHumpListModelFilterer(), choices);
        list = new JList(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBorder(null);
        list.setCellRenderer(new AutoCompletionListCellRenderer());

        list.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            // Losing focus hides the popup and clears the field, so show and applyValue do not
            // hide it a second time.
            public void focusLost(FocusEvent e) {
                if (popup != null) {
                    popup.hide();
                    popup = null;
                }
            }
        });

        list.getActionMap().put("completition-selected", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                applyValue();
            }
        });
        list.getInputMap().put(KeyStroke.getKeyStroke("pressed ENTER"), "completition-selected");


        list.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                // Only letters, digits, '_' and '-' narrow the filter; other typed keys leave it
                // unchanged.
                if (Character.isLetterOrDigit(e.getKeyChar()) || e.getKeyChar() == '_' || e.getKeyChar() == '-') {
                    model.addFilter(String.valueOf(e.getKeyChar()));

                    // When one item is left it is inserted at once and the popup closes.
                    if (model.getSize() == 1) {
                        applyValue(((AutoCompletionItem) model.getElementAt(0)).getCode());
                        return;
                    }

                    String filter = model.getFilter();

                    // Keys go to the list while it has focus, so the typed character reaches the
                    // text by replacing the current word with the whole filter.
                    textarea.selectWord();
                    textarea.setSelectedText(filter);
                    filterLabel.setText(filter);
                    list.requestFocus();
                }
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }
        });

        // Handles the removal of filters (aka backspaces) to our filter
        list.getActionMap().put("completition-removed", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                String filter = model.getFilter();
                // Removing the only filter character, or a backspace with no filter, closes the
                // popup, clears the word and hands focus back to the text area.
                if (filter.length() <= 1) {
                    popup.hide();
                    popup = null;
                    textarea.selectWord();
                    textarea.setSelectedText("");
                    textarea.requestFocus();
                } else {
                    // Otherwise one character is dropped, written back into the word, and the full
                    // list is filtered again, since a shorter filter can bring items back.
                    filter = filter.substring(0, filter.length() - 1);
                    textarea.selectWord();
                    textarea.setSelectedText(filter);
                    model.setFilter(filter);
                    filterLabel.setText(filter);
                    list.requestFocus();
                }
            }
        });
        list.getInputMap().put(KeyStroke.getKeyStroke("pressed BACK_SPACE"), "completition-removed");

        JScrollPane scroll = new JScrollPane(list);
        scroll.setBorder(null);
        scroll.setPreferredSize(new Dimension(250, 150));
        add(scroll, BorderLayout.CENTER);

        filterLabel = new JLabel();

        filterLabel.setOpaque(true);
        filterLabel.setBackground(MetalLookAndFeel.getPrimaryControlShadow());
        filterLabel.setForeground(MetalLookAndFeel.getWhite());
        filterLabel.setBorder(new UnderlineBorder(MetalLookAndFeel.getPrimaryControlDarkShadow()));

        add(filterLabel, BorderLayout.PAGE_START);
    }

    public JList getList() {
        return list;
    }

    /**
     * Shows the popup at the specified location within the parent
     * text-area
     *
     * @param parent The text-area this popup is to be shown for
     * @param x      X-position within the text-area
     * @param y      Y-position within the text-area
     */
    public void show(JSyntaxArea parent, int x, int y) {
        // A new Popup is created on every call, so any earlier one is hidden first.
        if (popup != null) {
            popup.hide();
        }

        textarea = parent;

        // A single match is applied without showing the popup; this relies on setFilteredText
        // having selected index 0.
        if (model.getSize() == 1) {
            applyValue();
            return;
        }

        Point p = new Point(x, y);
        // PopupFactory expects screen coordinates, so the text-area point is converted first.
        SwingUtilities.convertPointToScreen(p, parent);

        popup = PopupFactory.getSharedInstance().getPopup(parent, this, p.x, p.y);
        popup.show();
        list.requestFocus();
    }

    public void applyValue() {
        // With no item selected, as when nothing matches, the word at the caret stays as it is.
        Object value = list.getSelectedValue();
        applyValue(value == null ? textarea.getCurrentWord() : ((AutoCompletionItem) value).getCode());
    }

    /**
     * Replaces the word at the caret with value, hides the popup if shown and gives focus back to
     * the text area.
     */
    public void applyValue(String value) {
        textarea.selectWord();
        textarea.setSelectedText(value);

        if (popup != null) {
            popup.hide();
        }

        textarea.requestFocus();
        popup = null;
    }

    public void setFilteredText(String text) {
        model.setFilter(text);
        filterLabel.setText(text);
        // Preselects the first match so Enter and the single-match path in show have an item to
        // apply.
        list.setSelectedIndex(0);
    }

    public String getFilteredText() {
        return model.getFilter();
    }
}
