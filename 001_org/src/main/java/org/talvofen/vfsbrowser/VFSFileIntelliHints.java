/*
 * Supplies completion hints for a path typed into a text field by listing subdirectories of the
 * typed parent directory. updateHints splits the input at its last separator and resolves the part
 * before it through the file system. It then lists, off the event thread, the non-hidden child
 * directories whose names start with the part after the separator.
 */
package org.talvofen.vfsbrowser;

import com.jidesoft.hints.AbstractListIntelliHints;

import foxtrot.Job;
import foxtrot.Worker;

import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;

/**
 * UI component that displays a list of hints for files.
 */
public class VFSFileIntelliHints extends AbstractListIntelliHints {
   private VirtualFileSystem fileSystem;

   public VFSFileIntelliHints(JTextComponent jTextComponent, VirtualFileSystem fileSystem) {
      super(jTextComponent);
      this.fileSystem = fileSystem;
   }

   public VirtualFileSystem getFileSystem() {
      return fileSystem;
   }

   public void setFileSystem(VirtualFileSystem fileSystem) {
      this.fileSystem = fileSystem;
   }

   public boolean updateHints(Object object) {
      if (object == null) {
         return false;
      }

      String userInput = object.toString();

      // A forward slash is preferred, and a backslash is looked for only when the input has no '/'
      // at all. Input without any separator yields no hints.
      int lastSeperator = userInput.lastIndexOf('/');
      if (lastSeperator == -1) {
         lastSeperator = userInput.lastIndexOf('\\');
      }
      if (lastSeperator == -1) {
         return false;
      }

      String path = userInput.substring(0, lastSeperator);
      // Input such as "/ho" splits into path "" and prefix "ho", and the empty path is taken as
      // the root "/".
      if (path.length() == 0) {
         path = "/";
      }
      final String filePrefix = userInput.substring(lastSeperator+1);

      VFSEntry entry = fileSystem.getEntry(path);
      if (!(entry instanceof VFSDirectory)) {
         return false;
      }
      final VFSDirectory dir = (VFSDirectory)entry;

      // Worker.post runs the listing on a worker thread while events keep being dispatched, and
      // returns the vector once the job is done. The prefix match is case-sensitive, and only
      // directories are offered, never files.
      setListData((Vector)Worker.post(new Job() {
         public Object run() {
            VFSEntry[] entries = dir.getChildren();
            Vector children = new Vector(entries.length);
            for (int i = 0; i < entries.length; i++) {
               VFSEntry vfsEntry = entries[i];

               if ((vfsEntry instanceof VFSDirectory) && !vfsEntry.isHidden()) {
                  if (vfsEntry.getName().startsWith(filePrefix)) {
                     children.add(vfsEntry.getPath()+vfsEntry.getName ());
                  }
               }
            }

            return children;
         }
      }));

      // Hints are shown only when at least one directory matched.
      return getList().getModel().getSize() > 0;
   }
}
