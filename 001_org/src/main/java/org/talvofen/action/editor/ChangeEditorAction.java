/*
 * Opens a dialog that lists every open editor with its icon, title and name, with the first entry
 * selected. The user can type to jump to an entry. Pressing OK makes the selected editor the
 * active document.
 */
package org.talvofen.action.editor;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.swing.ListSearchable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.util.DefaultDialogPanel;
import org.talvofen.util.GlassPaneDialog;
import com.jidesoft.swing.StyledLabelBuilder;

public class ChangeEditorAction extends SystemAction
{
    public ChangeEditorAction()
    {
        super("editor.change");
    }

    public void actionPerformed(ActionEvent e)
    {
        // The bold prompt sits above the list, with a 5-pixel gap from the BorderLayout.
        JPanel comp = new JPanel(new BorderLayout(0, 5));
        JLabel label = new JLabel(SimpleEdit.getString("editor.change.label"));
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        comp.add(label, BorderLayout.PAGE_START);

        JList list = new JList(new EditorListModel());
        // When no documents are open, no dialog is shown at all.
        if (list.getModel().getSize() == 0)
            return;
        list.setCellRenderer(new EditorListRenderer());
        list.setOpaque(false);
        list.setPreferredSize(new Dimension(450, 300));
        list.setSelectedIndex(0);
        // Type-to-find matches on the same display title that the renderer shows first.
        new ListSearchable(list)
        {
            protected String convertElementToString(Object object)
            {
                return ((AbstractEditor) object).getDisplayTitle();
            }
        };
        comp.add(list, BorderLayout.CENTER);
        // Only the OK result switches editors; cancelling leaves the active document unchanged.
        if (DefaultDialogPanel.showDialog(SimpleEdit.getMainFrame(), comp,
                DefaultDialogPanel.Options.OK_CANCEL_OPTION) == GlassPaneDialog.OK_VALUE)
        {
            // The panel identifies documents by name, so the selected editor's name is passed
            // back.
            SimpleEdit.getEditorPanel().setActiveDocument(
                    ((AbstractEditor) list.getSelectedValue()).getName());
        }
    }

    /**
     * Reads the size and the elements from the editor panel on every call instead of keeping a
     * copy, so the list shows the panel as it is while the dialog is open.
     */
    private class EditorListModel extends AbstractListModel
    {
        public int getSize()
        {
            return SimpleEdit.getEditorPanel().getDocumentCount();
        }

        public Object getElementAt(int index)
        {
            EditorPanel panel = SimpleEdit.getEditorPanel();
            // Turns the index into a document name first, because the panel looks documents up by
            // name.
            return panel.getDocument(panel.getDocumentNameAt(index));
        }
    }

    private class EditorListRenderer extends StyledListCellRenderer
    {
        public EditorListRenderer()
        {
            setOpaque(false);
        }

        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus)
        {
            // The super call applies the selection colours first, then the icon and styled text
            // below replace the content.
            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
            AbstractEditor editor = (AbstractEditor) value;
            setIcon(editor.getIcon());
            // Shows the title followed by the name in parentheses: the file, e.g.
            // "Main ( /src/Main.java )", or the id of an editor without one.
            new StyledLabelBuilder()
                    .add(editor.getDisplayTitle())
                    .add(" (", Font.BOLD)
                    .add(editor.getName(),
                            Font.ITALIC,
                            MetalLookAndFeel.getPrimaryControlShadow())
                    .add(" )", Font.BOLD).configure(this);
            return this;
        }
    }
}
