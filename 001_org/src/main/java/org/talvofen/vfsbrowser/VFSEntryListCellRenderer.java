package org.talvofen.vfsbrowser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfsbrowser.dnd.VFSListSelectionProxy;

/**
 * Shows an entry with the name and icon its file system gives it. Entries last cut or copied to
 * the clipboard from the list are drawn disabled while the list shows their directory.
 */
public class VFSEntryListCellRenderer extends DefaultListCellRenderer {
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      VFSEntry entry = (VFSEntry)value;
      setText(entry.getFileSystem().getSystemDisplayName(entry));
      setIcon(entry.getFileSystem().getSystemIcon(entry));

      Object owner = list.getClientProperty(VFSListSelectionProxy.CLIP_BOARD_OWNER);
      if (owner instanceof VFSListSelectionProxy && list instanceof VFSList) {
         VFSListSelectionProxy proxy = (VFSListSelectionProxy)owner;
         setEnabled(!(((VFSList)list).getCurrentDirectory().equals(proxy.getRoot()) && proxy.isTransferedEntry(entry)));
      }
      return this;
   }
}
