package org.talvofen.vfsbrowser;

import com.jidesoft.swing.ListSearchable;

import org.talvofen.vfs.VFSEntry;

/**
 * Type-ahead search in a VFSList: typing selects the next entry whose name matches.
 */
public class VFSListSearchable extends ListSearchable {
   public VFSListSearchable(VFSList list) {
      super(list);
   }

   public static VFSListSearchable install(VFSList list) {
      return new VFSListSearchable(list);
   }

   protected String convertElementToString(Object element) {
      return ((VFSEntry)element).getName();
   }
}
