/*
 * Edits a quality-agent error in a modal dialog. The constructor copies the error's level, title
 * and message into three fields, and createContentPanel lays them out. getError builds a new
 * DefaultError from whatever the fields hold when it is called. The error that was passed in is
 * never written to, so a caller must take getError's result to keep the user's changes.
 */
package org.talvofen.qagent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.talvofen.SimpleEdit;
import org.talvofen.util.BaseDialog;

/**
 * Modal dialog that shows an error before it is reported, and lets the user change its level,
 * title and message. The error itself stays as it is; getError returns the edited copy.
 */
public class ErrorModificationDialog extends BaseDialog {
    private JComboBox level;
    private JTextField title;
    private JTextArea message;

    public ErrorModificationDialog(Error error) {
        // The owner is the main frame, and the last argument true makes the dialog modal.
        super(SimpleEdit.getMainFrame(), SimpleEdit.getString("qagent.dialog.title"), true);
        // The combo offers every Level constant and starts on the error's own level.
        level = new JComboBox(Level.values());
        level.setSelectedItem(error.getLevel());
        level.setRenderer(new LevelRenderer());
        title = new JTextField(error.getTitle());
        message = new JTextArea(error.getMessage());
    }

    public JComponent createBannerPanel() {
        return null;
    }

    public JComponent createContentPanel() {
        // This grid has two rows, each pairing a label with its field, with 5 pixel gaps between
        // cells.
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel(SimpleEdit.getString("qagent.dialog.level")));
        fields.add(level);
        fields.add(new JLabel(SimpleEdit.getString("qagent.dialog.errortitle")));
        fields.add(title);

        // The message can be long, such as a stack trace from ErrorList.add(Throwable). It scrolls
        // inside a titled pane sized 400 by 200.
        JScrollPane scroll = new JScrollPane(message);
        scroll.setPreferredSize(new Dimension(400, 200));
        scroll.setBorder(BorderFactory.createTitledBorder(SimpleEdit.getString("qagent.dialog.message")));

        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // The fields sit at the top, while the message pane takes the centre and so gets any extra
        // space.
        panel.add(fields, BorderLayout.PAGE_START);
        panel.add(scroll, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The error as the dialog's fields hold it now.
     */
    public Error getError() {
        // Each call makes a fresh error. The cast holds because the combo was filled only with
        // Level values.
        return new DefaultError(title.getText(), message.getText(), (Level) level.getSelectedItem());
    }

    private static class LevelRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The super call still applies the selection and focus colours before the text and
            // icon are replaced.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Level level = (Level) value;
            // The resource key comes from the lowercased constant name, so WARNING reads
            // "qagent.level.warning".
            setText(SimpleEdit.getString("qagent.level." + level.name().toLowerCase()));
            setIcon(QualityAgentStatusBarItem.getIcon(level));
            return this;
        }
    }
}
