package org.talvofen.vfsbrowser;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import foxtrot.Job;
import foxtrot.Worker;

import org.talvofen.SimpleEdit;
import org.talvofen.Utils;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VirtualFileSystem;

/**
 * GUI component for viewing and manipulating a virtual file system. The
 * contents of this panel are represented by a list of the files contained
 * within the associated directory. The user may browse the file system using
 * tool buttons, keyboard short cuts and context menus.
 */
public class VFSDockablePanel extends DockableFrame {
   private VirtualFileSystem fileSystem;
   private VFSBrowser browser;

   public VFSDockablePanel(String title, VirtualFileSystem virtualFileSystem) {
      this(title, virtualFileSystem, virtualFileSystem.getRoot());
   }

   /**
    * The docked width is 200 pixels.
    */
   public VFSDockablePanel(String title, VirtualFileSystem virtualFileSystem, VFSDirectory root) {
      super(title);
      setTitle(title);
      setTabTitle(title);
      setInitSide(8);
      setInitIndex(1);
      setDockedWidth(200);

      addDockableFrameListener(new DockableFrameAdapter() {
         // Closing the file system runs through Worker.post, which keeps the event queue pumping
         // and returns only after close() finishes. So the disconnected status, a plain status that
         // ends the progress display, is shown after the close is complete.
         public void dockableFrameRemoved(DockableFrameEvent dockableFrameEvent) {
            SimpleEdit.setProgressStatus("vfsbrowser.disconnecting", getTitle());
            SimpleEdit.setIndeterminate(true);
            Worker.post(new Job() {
               public Object run() {
                  fileSystem.close();
                  return null;
               }
            });
            SimpleEdit.setStatus("vfsbrowser.disconnected", getTitle());
         }

         public void dockableFrameDeactivated(DockableFrameEvent dockableFrameEvent) {
         }
      });

      // Set after the listener is registered, which works because the listener reads the field
      // only when the frame is removed.
      this.fileSystem = virtualFileSystem;
      browser = new VFSBrowser(virtualFileSystem, root);
      Utils.addMargin(browser, 0, 2, 2, 2);
      setContentPane(browser);
   }

   public VFSUserInterface getUserInterface() {
      return browser.getUserInterface();
   }

   /**
    * Same result as getUserInterface().
    */
   public VFSUserInterface getList() {
      return browser.getUserInterface();
   }
}
