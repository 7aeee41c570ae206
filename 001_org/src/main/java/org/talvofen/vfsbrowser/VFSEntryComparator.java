/*
 * Orders virtual file entries by name when the list model sorts them, with options to put
 * directories before files, ignore case and reverse the result. compare applies the reversal on
 * top of compareImpl, which handles the grouping of directories and otherwise falls back to a
 * natural comparison of names. The flags are mutable, so a change takes effect at the next sort.
 */
package org.talvofen.vfsbrowser;

import com.eekboom.utils.Strings;

import java.util.Comparator;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;

/**
 * Compares virtual files. This comparator is used whenever the files in the list
 * model are sorted.
 *
 *
 * @see   org.talvofen.vfsbrowser.VFSListModel
 * @see   org.talvofen.vfs.VFSEntry
 */
public class VFSEntryComparator implements Comparator {
   private boolean reverseOrder;

   private boolean directoriesFirst;

   private boolean ignoreCase;

   public VFSEntryComparator() {
      // Defaults are directories first, ascending order and case-insensitive comparison.
      this(true, false, true);
   }

   public VFSEntryComparator(boolean directoriesFirst, boolean reverseOrder, boolean ignoreCase) {
      this.ignoreCase = ignoreCase;
      this.directoriesFirst = directoriesFirst;
      this.reverseOrder = reverseOrder;
   }

   public boolean isDirectoriesFirst() {
      return this.directoriesFirst;
   }

   public void setDirectoriesFirst(boolean directoriesFirst) {
      this.directoriesFirst = directoriesFirst;
   }

   public boolean isReversedOrder() {
      return this.reverseOrder;
   }

   public void setReverseOrder(boolean switchOrder) {
      this.reverseOrder = switchOrder;
   }

   public boolean isIgnoreCase() {
      return this.ignoreCase;
   }

   public void setIgnoreCase(boolean ignoreCase) {
      this.ignoreCase = ignoreCase;
   }

   public int compare(Object o, Object o1) {
      // Reversal negates the whole result, so with directoriesFirst set, reversing also moves
      // directories after files.
      return reverseOrder ? -compareImpl(o, o1) : compareImpl(o, o1);
   }

   public int compareImpl(Object o, Object o1) {
      VFSEntry a = (VFSEntry)o;
      VFSEntry b = (VFSEntry)o1;

      // Grouping applies only when the two entries are not both directories and not both files.
      // For a directory and a file the directory comes first: the result is -1 when a is the
      // directory and 1 otherwise.
      if (directoriesFirst && (!(a instanceof VFSDirectory) || !(b instanceof VFSDirectory))
              && (!(a instanceof VFSFile) || !(b instanceof VFSFile))) {

         if (a instanceof VFSDirectory) {
            return -1;
         } else {
            return 1;
         }
      } else {
         return orderedCompare(a, b);
      }
   }

   private int orderedCompare(VFSEntry a, VFSEntry b) {
      // Names are lowercased before the natural comparison, so "Readme" and "readme" compare
      // equal.
      if (ignoreCase) {
         return Strings.compareNatural(a.getName().toLowerCase(), b.getName().toLowerCase());
      } else {
         return Strings.compareNatural(a.getName(), b.getName());
      }
   }
}
