/*
 * Shows a dockable side panel where the user picks an entry from a searchable combo box and reads
 * it rendered as HTML. Entries come from the Helpers source passed in. Every combo box action
 * calls updateHelp, which merges the selected entry into a Velocity template resource and loads
 * the output into a read-only editor pane. select lets other code jump to an entry by name. One
 * Velocity context is kept for all renders, and its "helper" key is overwritten each time.
 */
package org.talvofen.helper;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.context.Context;
import org.talvofen.SimpleEdit;

public class HelperDockablePanel extends DockableFrame implements ActionListener {
  private JComboBox tagNames;

  private Helpers helpers;

  private String template;

  private JEditorPane editor;

  private Context context;

  public HelperDockablePanel(String dockId, Helpers helpers, String templateName) {
    super(dockId);
    setTitle(SimpleEdit.getString(dockId));
    setTabTitle(SimpleEdit.getString(dockId));
    setInitSide(8);
    setInitIndex(2);
    setPreferredSize(new Dimension(250, 350));
    this.helpers = helpers;
    // The same context is reused for every render, so the key put in updateHelp replaces the
    // previous entry rather than adding a new one.
    context = new VelocityContext();
    template = templateName;
    tagNames = new JComboBox(new HelpersComboBoxModel());
    SearchableUtils.installSearchable(tagNames);
    // The first entry is selected before this panel becomes a listener, so selecting it fires no
    // render here; the explicit updateHelp at the end of the constructor does the first render.
    tagNames.setSelectedIndex(0);
    tagNames.addActionListener(this);
    getContentPane().add(tagNames, BorderLayout.PAGE_START);
    editor = new JEditorPane();
    editor.setEditable(false);
    editor.setBorder(null);
    getContentPane().add(new JScrollPane(editor), BorderLayout.CENTER);
    updateHelp();
  }

  /**
   * Names that helpers cannot resolve are ignored, and the panel keeps its current selection and
   * text.
   */
  public void select(Object tagName) {
    Object helper = helpers.getHelper(tagName);
    if (helper != null) {
      tagNames.getModel().setSelectedItem(helper);
      updateHelp();
    }
  }

  public void updateHelp() {
    try {
      StringWriter writer = new StringWriter();
      Reader reader = new InputStreamReader(HelperDockablePanel.class.getResourceAsStream(template));
      Object item = tagNames.getSelectedItem();
      // A selection that is not a Helper is treated as a name and resolved through helpers; if
      // that yields null, the panel beeps, closes the reader and keeps the text it already shows.
      if (!(item instanceof Helper)) {
        item = helpers.getHelper(item);
        if (item == null) {
          Toolkit.getDefaultToolkit().beep();
          reader.close();
          return;
        }
      }
      context.put("helper", item);
      Velocity.evaluate(context, writer, "Helper", reader);
      reader.close();
      // The content type is set before the text so that the editor parses the template output as
      // HTML.
      editor.setContentType("text/html");
      editor.setText(writer.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void actionPerformed(ActionEvent e) {
    updateHelp();
  }

  /**
   * Reads size and elements from helpers.getHelperList() on every call, so the combo box reflects
   * that list as it stands.
   */
  private class HelpersComboBoxModel extends AbstractListModel implements ComboBoxModel {
    private Object selectedObject;

    public Object getElementAt(int index) {
      return helpers.getHelperList().get(index);
    }

    public int getSize() {
      return helpers.getHelperList().size();
    }

    public void setSelectedItem(Object anObject) {
      // Notifies listeners only when the selection really changes, with null handled on both
      // sides; the -1, -1 range is the combo box convention for a selection change.
      if ((selectedObject != null && !selectedObject.equals(anObject)) || (selectedObject == null && anObject != null)) {
        this.selectedObject = anObject;
        fireContentsChanged(this, -1, -1);
      }
    }

    public Object getSelectedItem() {
      return selectedObject;
    }
  }
}
