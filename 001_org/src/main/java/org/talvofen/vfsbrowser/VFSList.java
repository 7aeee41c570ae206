/*
 * Shows the entries of one directory in a JList backed by a VFSListModel, and drives browsing from
 * mouse, keyboard and menu actions. browse changes the model's root for a directory, or asks the
 * application to open any other entry. The sort and filter toggles change the model's comparator
 * or filter before refreshing. Selection changes are forwarded to SelectionListeners, which is how
 * VFSBrowser's save dialog follows the selection.
 */
package org.talvofen.vfsbrowser;

import com.quarorel.action.ActionManager;
import com.quarorel.action.ContextSensitiveMenuProvider;
import com.quarorel.swing.PopupMenuHandler;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.event.FileOpeningRequestEvent;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;
import org.talvofen.vfsbrowser.actions.BrowseParentAction;
import org.talvofen.vfsbrowser.actions.BrowseSelectedAction;
import org.talvofen.vfsbrowser.actions.CreateDirectoryAction;
import org.talvofen.vfsbrowser.actions.CreateFileAction;
import org.talvofen.vfsbrowser.actions.DeleteFileAction;
import org.talvofen.vfsbrowser.actions.RefreshAction;
import org.talvofen.vfsbrowser.actions.VFSMenuActions;
import org.talvofen.vfsbrowser.dnd.VFSListTransferHandler;

/**
 * Implementation of a virtual file system browser component that displays the
 * contents of a VFSDirectory object in a JList.
 *
 * @see org.talvofen.vfs.VFSDirectory
 */
public class VFSList extends JList implements VFSUserInterface, ListSelectionListener {
   private VFSListModel model;
   private boolean autoFileOpeningEnabled = true;

   public VFSList(VirtualFileSystem vfs, VFSDirectory startDir) {
      super(new VFSListModel(startDir));
      // Multiple selection is the default, and setMultiSelectionEnabled can narrow it to single
      // selection.
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      addListSelectionListener(this);
      // The model field is read back from JList after the super call has installed the model.
      // Every browse, refresh and toggle goes through this reference.
      model = (VFSListModel)getModel();

      // set up drag and drop functionality
      setTransferHandler(new VFSListTransferHandler());
      setDragEnabled(true);

      setCellRenderer(new VFSEntryListCellRenderer());

      // The popup is built from VFSMenuActions with this list as context through
      // ContextSensitiveMenuProvider, and is shown through PopupMenuHandler.
      addMouseListener(new PopupMenuHandler(SystemAction.getActionContainer(VFSMenuActions.class).createPopupMenu(new ContextSensitiveMenuProvider(this))));
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            // A double click browses the selection, which enters a directory or opens a file.
            if (e.getClickCount() == 2) {
               browseSelectedFile();
            }
         }
      });

      ActionMap map = getActionMap();
      ActionManager manager = ActionManager.getDefaultInstance();

      // These keys name the shared action instances taken from the ActionManager. The input map
      // below binds keystrokes to the same strings, so both sets of names must match.
      map.put("browse-parent", manager.get(BrowseParentAction.class));
      map.put("browse-current", manager.get(BrowseSelectedAction.class));
      map.put("create-file", manager.get(CreateFileAction.class));
      map.put("create-dir", manager.get(CreateDirectoryAction.class));
      map.put("delete-current", manager.get(DeleteFileAction.class));
      map.put("refresh", manager.get(RefreshAction.class));

      InputMap inputMap = getInputMap();

      // Ctrl+Up goes to the parent, Enter browses the selection, Insert and Ctrl+Insert create a
      // file or a directory, Delete removes, and Ctrl+R refreshes. getInputMap() applies these
      // bindings while the list has focus.
      inputMap.put(KeyStroke.getKeyStroke("control UP"), "browse-parent");
      inputMap.put(KeyStroke.getKeyStroke("ENTER"), "browse-current");
      inputMap.put(KeyStroke.getKeyStroke("INSERT"), "create-file");
      inputMap.put(KeyStroke.getKeyStroke("control INSERT"), "create-dir");
      inputMap.put(KeyStroke.getKeyStroke("DELETE"), "delete-current");
      inputMap.put(KeyStroke.getKeyStroke("control R"), "refresh");

      VFSListSearchable.install(this);
   }

   public VFSList(VirtualFileSystem vfs) {
      this(vfs, vfs.getRoot());
   }

   public VFSEntry getSelectedFile() {
      return (VFSEntry)getSelectedValue();
   }

   /**
    * Returns the selected files
    *
    * @return an array of VFSEntry objects
    */
   public VFSEntry[] getSelectedFiles() {
      // An empty selection gives an empty array. The values are copied into a VFSEntry array
      // because getSelectedValues returns Object[].
      Object[] value = getSelectedValues();
      VFSEntry[] entries = new VFSEntry[value.length];
      System.arraycopy(value, 0, entries, 0, entries.length);
      return entries;
   }

   public void setMultiSelectionEnabled(boolean enabled) {
      // Disabling gives SINGLE_SELECTION. isMultiSelectionEnabled reports true only for
      // MULTIPLE_INTERVAL_SELECTION, so SINGLE_INTERVAL_SELECTION set elsewhere reads as false.
      setSelectionMode(enabled ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
   }

   public boolean isMultiSelectionEnabled() {
      return getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
   }

   public void setAutoFileOpeningEnabled(boolean enabled) {
      this.autoFileOpeningEnabled = enabled;
   }

   public boolean isAutoFileOpeningEnabled() {
      return autoFileOpeningEnabled;
   }

   public void refresh() {
      model.refresh();
   }

   /**
    * Browses the specified file
    * 
    * @param file the file to browse
    */
   public void browse(VFSEntry file) {
      // A directory becomes the model root and its first entry is selected. Any other entry is
      // announced as a FileOpeningRequestEvent, or, with auto opening off as in VFSBrowser's
      // DIALOG mode, rejected with a beep.
      if (file instanceof VFSDirectory) {
         model.setRoot((VFSDirectory)file);
         setSelectedIndex(0);
      } else if (autoFileOpeningEnabled) {
         SimpleEdit.fireApplicationEvent(new FileOpeningRequestEvent(this, file));
      } else {
         Toolkit.getDefaultToolkit().beep();
      }
   }

   public void browseSelectedFile() {
      // With nothing selected there is nothing to browse or open.
      if (getSelectedFile() != null)
         browse(getSelectedFile());
   }

   public void browseParentDir() {
      VFSDirectory parent = model.getRoot().getParent();
      // At the root the parent is null and the call does nothing, and a parent that no longer
      // exists is skipped too.
      if (parent != null && parent.exists()) {
         browse(parent);
      }
   }

   public VFSDirectory getCurrentDirectory() {
      return model.getRoot();
   }

   public void toggleShowHidden() {
      model.setShowHidden(!model.isShowHidden());
   }

   public void toggleDirectoriesFirst() {
      // Each sort toggle flips a flag on the model's comparator in place, then refresh re-sorts
      // with it.
      model.getFileComparator().setDirectoriesFirst(!model.getFileComparator().isDirectoriesFirst());
      refresh();
   }

   public void toggleReverseOrder() {
      model.getFileComparator().setReverseOrder(!model.getFileComparator().isReversedOrder());
      refresh();
   }

   public void toggleIgnoreCase() {
      model.getFileComparator().setIgnoreCase(!model.getFileComparator().isIgnoreCase());
      refresh();
   }

   public void setFilter(Pattern filter) {
      model.setFilter(filter);
      refresh();
   }

   public void addSelectionListener(SelectionListener l) {
      // SelectionListeners are kept in JComponent's listenerList under their own class key, apart
      // from JList's ListSelectionListeners.
      listenerList.add(SelectionListener.class, l);
   }

   public void removeSelectionListener(SelectionListener l) {
      listenerList.remove(SelectionListener.class, l);
   }

   /**
    * This is called whenever the selection changes and forwards the
    * selection changed to all registered selection listeners.
    *
    * @param e details on the event
    */
   public void valueChanged(ListSelectionEvent e) {
      SelectionListener[] listeners = listenerList.getListeners(SelectionListener.class);
      // Listeners are called last-registered first, and each receives the list itself rather than
      // the event. Events are not filtered on whether the value is still adjusting, so a drag
      // selection may call the listeners several times.
      for (int i = listeners.length-1; i >= 0; --i) {
         listeners[i].selectionChanged(this);
      }
   }
}
