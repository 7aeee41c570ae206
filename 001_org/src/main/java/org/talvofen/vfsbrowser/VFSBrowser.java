/*
 * Builds a panel for browsing a virtual file system. A toolbar and a directory field with path
 * hints sit on top, a VFSList of the current directory fills the middle, and a glob filter field
 * sits at the bottom. Pressing Enter in the directory field, or clicking the apply button, browses
 * the list to the typed path. Every change of the list's contents writes the shown directory back
 * into the field, so the field and the list stay in step. In DIALOG mode the same panel serves
 * showOpenDialog and showSaveDialog, which embed it in a BaseDialog and read the selection after
 * setVisible returns.
 */
package org.talvofen.vfsbrowser;

import com.jidesoft.action.CommandBar;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;
import com.quarorel.layout.FillBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.Utils;
import org.talvofen.action.SimpleActionButtonProvider;
import org.talvofen.action.SystemAction;
import org.talvofen.util.BaseDialog;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;
import org.talvofen.vfs.file.LocalDirectory;
import org.talvofen.vfsbrowser.actions.VFSToolBarActions;

/**
 * GUI component for browsing virtual file systems.
 *
 * @see org.talvofen.vfs.VirtualFileSystem
 */
public class VFSBrowser extends JPanel {
   /**
    * PANEL stacks the top components vertically with FillBoxLayout. DIALOG lays them out in a row,
    * adds outer margins, turns off opening files from the list and wraps entries into vertical
    * columns.
    */
   public enum Mode {
      DIALOG,
      PANEL
   }

   private VFSList list;

   private VirtualFileSystem fileSystem;

   private JTextField directory;

   private JTextField filter;

   /**
    * Starts at the file system's root in PANEL mode.
    */
   public VFSBrowser(VirtualFileSystem virtualFileSystem) {
      this(virtualFileSystem, virtualFileSystem.getRoot(), Mode.PANEL);
   }

   public VFSBrowser(VirtualFileSystem virtualFileSystem, Mode mode) {
      this(virtualFileSystem, virtualFileSystem.getRoot(), mode);
   }

   public VFSBrowser(VirtualFileSystem virtualFileSystem, VFSDirectory root) {
      this(virtualFileSystem, root, Mode.PANEL);
   }

   public VFSBrowser(VirtualFileSystem virtualFileSystem, VFSDirectory root, Mode mode) {
      super(new BorderLayout());

      this.fileSystem = virtualFileSystem;
      // The list must exist before the directory field, because the field's initial text is the
      // list's current directory.
      this.list = createList(virtualFileSystem, root);
      directory = new JTextField(list.getCurrentDirectory().toString(), 15);
      // The hints object is constructed only for its effect on the directory field, and the
      // reference is dropped.
      new VFSFileIntelliHints(directory, fileSystem);
      filter = new JTextField("*", 15);
      // Shared by Enter in the directory field and by the apply button. The typed text is resolved
      // through the file system and passed to list.browse, which enters directories and treats
      // other entries as files to open.
      ActionListener changeDirectoryAction = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            list.browse(fileSystem.getEntry(directory.getText()));
         }
      };
      directory.addActionListener(changeDirectoryAction);

      list.getModel().addListDataListener(new ListDataListener() {
         public void intervalAdded(ListDataEvent e) {
         }

         public void intervalRemoved(ListDataEvent e) {
         }

         // The directory field is rewritten from the model's root whenever the contents change.
         // Only roots that are LocalDirectory instances are remembered in the core registry under
         // lastopendir.
         public void contentsChanged(ListDataEvent e) {
            VFSDirectory root = ((VFSListModel)e.getSource()).getRoot();
            directory.setText(root.toString());

            if (root instanceof LocalDirectory) {
               Registry.getInstance("core").put("lastopendir", root.toString());
            }
            list.requestFocus();
         }
      });

      filter.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Glob text such as the initial "*" is converted to a regular expression, compiled and
            // handed to the list, which refreshes with the new filter.
            list.setFilter(Pattern.compile(Utils.glob2regex(filter.getText())));
         }
      });

      JPanel topPanel;

      if (mode.equals(Mode.PANEL)) {
         topPanel = new JPanel(new FillBoxLayout(FillBoxLayout.Y_AXIS));
      } else {
         topPanel = new JPanel();
         topPanel.setLayout(new JideBoxLayout(topPanel));
      }

      // The toolbar's actions are bound to this list through the button provider.
      CommandBar cb = SystemAction.getActionContainer(VFSToolBarActions.class)
              .createCommandBar(new SimpleActionButtonProvider(list));
      topPanel.add(cb, JideBoxLayout.FIX);

      if (mode.equals(Mode.DIALOG)) {
         topPanel.add(Box.createHorizontalStrut(5));
      }

      JPanel dirPanel = new JPanel();
      dirPanel.setLayout(new JideBoxLayout(dirPanel));
      dirPanel.add(new JLabel(SimpleEdit.getString("vfsbrowser.currentDirLabel")), JideBoxLayout.FIX);
      dirPanel.add(Box.createHorizontalStrut(5));
      dirPanel.add(directory, JideBoxLayout.FLEXIBLE);
      dirPanel.add(Box.createHorizontalStrut(2));
      JideButton btn = new JideButton(SimpleEdit.getIcon("/16x16/actions/apply.png"));
      btn.addActionListener(changeDirectoryAction);
      dirPanel.add(btn, JideBoxLayout.FIX);
      topPanel.add(dirPanel, JideBoxLayout.FLEXIBLE);

      JPanel filterPanel = new JPanel();
      filterPanel.setLayout(new JideBoxLayout(filterPanel));
      filterPanel.add(new JLabel(SimpleEdit.getString("vfsbrowser.filterLabel")), JideBoxLayout.FIX);
      filterPanel.add(Box.createHorizontalStrut(5));
      filterPanel.add(filter, JideBoxLayout.FLEXIBLE);

      add(topPanel, BorderLayout.PAGE_START);
      add(Utils.addMargin(new JScrollPane(list), 2, 0), BorderLayout.CENTER);
      add(filterPanel, BorderLayout.PAGE_END);
      // Turning off auto opening makes browse beep on a file instead of firing a
      // FileOpeningRequestEvent, so choosing a file is left to the dialog's result.
      if (mode.equals(Mode.DIALOG)) {
         Utils.addMargin(this, 5, 5, 0, 5);

         VFSUserInterface ui = getUserInterface();
         ui.setAutoFileOpeningEnabled(false);

         if (ui instanceof VFSList) {
            ((VFSList)ui).setLayoutOrientation(JList.VERTICAL_WRAP);
         }
      }
   }

   public VFSUserInterface getUserInterface() {
      return list;
   }

   /**
    * Subclasses can override this to supply their own list. A null root falls back to the file
    * system's root through the one-argument VFSList constructor.
    */
   protected VFSList createList(VirtualFileSystem fileSystem, VFSDirectory root) {
      if (root != null) {
         return new VFSList(fileSystem, root);
      } else {
         return new VFSList(fileSystem);
      }
   }

   public VFSEntry showSaveDialog(Frame parent) {
      final JTextField file = new JTextField(15);
      // Copies the name of the selected entry into the file field. A cleared selection leaves the
      // typed text as it is.
      SelectionListener listener = new SelectionListener() {
         public void selectionChanged(VFSUserInterface ui) {
            VFSEntry selectedFile = ui.getSelectedFile();
            if (selectedFile != null) {
               file.setText(selectedFile.getName());
            }
         }
      };

      getUserInterface().addSelectionListener(listener);

      BaseDialog dialog = new BaseDialog(parent, SimpleEdit.getString("vfsbrowser.savefile.title"), true) {
         public JComponent createBannerPanel() {
            return null;
         }

         public JComponent createContentPanel() {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(VFSBrowser.this, BorderLayout.CENTER);

            JPanel filePanel = new JPanel();
            Utils.addMargin(filePanel, 5, 5, 0, 5);
            filePanel.setLayout(new JideBoxLayout(filePanel));
            filePanel.add(new JLabel(SimpleEdit.getString("vfsbrowser.fileLabel")), JideBoxLayout.FIX);
            filePanel.add(Box.createHorizontalStrut(5));
            filePanel.add(file, JideBoxLayout.FLEXIBLE);
            panel.add(filePanel, BorderLayout.PAGE_END);

            return panel;
         }
      };
      dialog.setSize(new Dimension(500, 300));
      JideSwingUtilities.centerWindow(dialog);
      dialog.setVisible(true);

      // Removed after the dialog returns, so later selections in this browser no longer overwrite
      // the file field.
      getUserInterface().removeSelectionListener(listener);

      // On confirm, the typed name is looked up as a child of the directory shown at that moment.
      // A name that does not exist yet is created before the entry is returned.
      if (StandardDialog.RESULT_AFFIRMED == dialog.getDialogResult()) {
         VFSUserInterface ui = getUserInterface();
         VFSEntry entry = ui.getCurrentDirectory().getChild(file.getText());
         if (!entry.exists()) {
            entry.create();
         }
         return entry;
      } else {
         return null;
      }
   }

   public VFSEntry[] showOpenDialog(Frame parent) {
      BaseDialog dialog = new BaseDialog(parent, SimpleEdit.getString("vfsbrowser.openfile.title"), true) {
         public JComponent createBannerPanel() {
            return null;
         }

         public JComponent createContentPanel() {
            return VFSBrowser.this;
         }
      };
      dialog.setSize(new Dimension(500, 300));
      JideSwingUtilities.centerWindow(dialog);
      dialog.setVisible(true);

      // Confirm returns every selected entry, which is an empty array when nothing is selected.
      // Cancel returns null.
      if (StandardDialog.RESULT_AFFIRMED == dialog.getDialogResult()) {
         return getUserInterface().getSelectedFiles();
      } else {
         return null;
      }
   }
}
