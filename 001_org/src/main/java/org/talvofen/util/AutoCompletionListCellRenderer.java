/*
 * Renders auto-completion items as their code, adding " - " and the description only when a
 * description exists and differs from the code.
 */
package org.talvofen.util;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows an auto completion item as its code, followed by its description where that differs.
 */
public class AutoCompletionListCellRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Values that are not AutoCompletionItem keep the text the superclass set.
        if (value instanceof AutoCompletionItem) {
            AutoCompletionItem item = (AutoCompletionItem) value;
            String description = item.getDescription();
            // With code "if" and description "if" the cell shows "if". With code "for" and
            // description "loop" it shows "for - loop".
            if (description == null || description.equals(item.getCode())) {
                setText(item.getCode());
            } else {
                setText(item.getCode() + " - " + description);
            }
        }
        return this;
    }
}
