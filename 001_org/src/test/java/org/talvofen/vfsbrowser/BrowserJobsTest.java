/*
 * Tests the file browser's jobs in the running program, and offers answering, which other tests
 * use to run a browser action while a second thread answers the modal dialogs it opens. The action
 * runs on the event thread through invokeAndWait and blocks while a modal dialog shows. Meanwhile
 * the answering thread finds each showing dialog, fills its text fields, presses OK and waits for
 * the dialog to close before giving the next answer. The tests cover opening a file by double
 * click, empty listings for missing or failing folders, and creating and renaming entries. They
 * also cover packing and extracting a zip, and a failed zip ending up in the quality agent's list.
 */
package org.talvofen.vfsbrowser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.php.PHPEditors;
import org.talvofen.qagent.ErrorList;
import org.talvofen.qagent.Level;
import org.talvofen.qagent.QualityAgentStatusBarItem;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.file.LocalDirectory;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.actions.BrowseSelectedAction;
import org.talvofen.vfsbrowser.actions.CreateDirectoryAction;
import org.talvofen.vfsbrowser.actions.CreateFileAction;
import org.talvofen.vfsbrowser.actions.CreateZipAction;
import org.talvofen.vfsbrowser.actions.ExtractZipHereAction;
import org.talvofen.vfsbrowser.actions.ExtractZipToAction;
import org.talvofen.vfsbrowser.actions.RenameAction;

import com.quarorel.action.ActionManager;

/**
 * The jobs of the browser in the running program: its "File System" dockable, and its actions run
 * as the list's menus fire them, with their dialogs answered.
 */
public class BrowserJobsTest {
    @TempDir
    Path tmp;

    /**
     * The cast requires the local entry for the path to be a directory.
     */
    private static VFSDirectory dir(Path path) {
        return (VFSDirectory) LocalFileSystem.getInstance().getEntry(path.toString());
    }

    /**
     * Runs the action with the browser as source; each modal dialog it opens in turn gets the
     * texts of one answer in its text fields, in their order, and its OK button pressed.
     */
    public static void answering(Class action, VFSUserInterface ui, String[]... answers) throws Exception {
        // This thread is started before the action because invokeAndWait below blocks while the
        // action's modal dialog is open, and only this thread can answer it. With no answers it
        // ends at once.
        Thread answering = new Thread(() -> {
            try {
                for (String[] texts : answers) {
                    JDialog[] dialog = new JDialog[1];
                    // Polls up to 100 times at 50 ms, about 5 seconds, and keeps the last showing
                    // dialog seen in the pass that finds one.
                    for (int i = 0; i < 100 && dialog[0] == null; i++) {
                        Thread.sleep(50);
                        for (Window window : Window.getWindows())
                            if (window instanceof JDialog && window.isShowing())
                                dialog[0] = (JDialog) window;
                    }
                    // Fills the dialog on the event thread. The shared counter in next carries
                    // across nested containers, so answers go to the text fields in their order in
                    // the component tree.
                    SwingUtilities.invokeAndWait(() -> fill(dialog[0], texts, new int[1]));
                    // Waits for the dialog to close, so the next answer isn't given to the same
                    // dialog.
                    while (dialog[0].isShowing())
                        Thread.sleep(20);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        answering.start();
        SwingUtilities.invokeAndWait(() -> ActionManager.getDefaultInstance().get(action)
                .actionPerformed(new ActionEvent(ui, ActionEvent.ACTION_PERFORMED, null)));
        // Waits for the answering thread, so every dialog has been handled before the caller
        // checks results.
        answering.join();
    }

    /**
     * Walks the component tree depth first. Each text field takes the next answer, and a button
     * showing the look and feel's OK text is pressed. Any other container is searched in turn. The
     * OK button must therefore come after the text fields in the tree. A dialog with more text
     * fields than answers throws an ArrayIndexOutOfBoundsException.
     */
    private static void fill(Container container, String[] texts, int[] next) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTextField)
                ((JTextField) child).setText(texts[next[0]++]);
            else if (child instanceof AbstractButton && UIManager.getString("OptionPane.okButtonText").equals(((AbstractButton) child).getText()))
                ((AbstractButton) child).doClick();
            else if (child instanceof Container)
                fill((Container) child, texts, next);
        }
    }

    @Test
    void doubleClickInTheFileSystemDockableOpensTheFileInAnEditor() throws Exception {
        Files.writeString(tmp.resolve("a.txt"), "hello");
        VFSList list = (VFSList) ((VFSDockablePanel) Started.program().getDockingManager().getFrame("filesystembrowser")).getUserInterface();
        SwingUtilities.invokeAndWait(() -> {
            VFSDirectory start = list.getCurrentDirectory();
            list.browse(dir(tmp));
            // Browsing is expected to store the folder as lastopendir in the core registry.
            assertEquals(tmp.toString(), Registry.getInstance("core").getString("lastopendir", null));
            list.setSelectedIndex(0);
            // A click count of 2 at 5,5 makes this a double click on the selected entry, a.txt,
            // the folder's only file.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
            assertEquals(LocalFileSystem.getInstance().getEntry(tmp.resolve("a.txt").toString()), editor.getFile());
            SimpleEdit.getEditorPanel().close(editor);
            // Returns the shared dockable to the folder it started in, so later tests find it as
            // before.
            list.browse(start);
        });
    }

    @Test
    void folderThatIsGoneListsAsEmpty() {
        // The parent of a path under folders that don't exist is itself missing, and listing it
        // gives no entries instead of an error.
        VFSDirectory gone = LocalFileSystem.getInstance().getEntry(tmp.resolve("n1/n2/n3").toString()).getParent();
        assertEquals(0, new VFSList(LocalFileSystem.getInstance(), gone).getModel().getSize());
        // A folder whose listing throws also shows as an empty list, so the list has to absorb
        // that failure.
        VFSDirectory failing = new LocalDirectory(tmp.toFile()) {
            public VFSEntry[] getChildren() {
                throw new IllegalStateException("listing failed");
            }
        };
        assertEquals(0, new VFSList(LocalFileSystem.getInstance(), failing).getModel().getSize());
    }

    @Test
    void newFolderNewFileAndRenameChangeTheDiskAndTheList() throws Exception {
        Started.program();
        VFSList list = new VFSList(LocalFileSystem.getInstance(), dir(tmp));
        // Enter in an empty folder opens nothing
        answering(BrowseSelectedAction.class, list);
        answering(CreateDirectoryAction.class, list, new String[] {"sub"});
        // Creating the file also opens it in an editor, which the next block checks and then
        // closes.
        answering(CreateFileAction.class, list, new String[] {"a.txt"});
        assertTrue(Files.isDirectory(tmp.resolve("sub")));
        assertTrue(Files.isRegularFile(tmp.resolve("a.txt")));
        SwingUtilities.invokeAndWait(() -> {
            AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
            assertEquals(dir(tmp).getChild("a.txt"), editor.getFile());
            SimpleEdit.getEditorPanel().close(editor);
            // With sub and a.txt present, index 1 is expected to be a.txt, the entry renamed next.
            list.setSelectedIndex(1);
        });

        // The new name is a full path into sub, so the rename moves the file and the list is left
        // holding only sub.
        answering(RenameAction.class, list, new String[] {tmp.resolve("sub/b.txt").toString()});
        assertFalse(Files.exists(tmp.resolve("a.txt")));
        assertTrue(Files.exists(tmp.resolve("sub/b.txt")));
        assertEquals(1, list.getModel().getSize());
    }

    @Test
    void zipActionsPackAFolderAndExtractItHereAndToAFolderByteForByte() throws Exception {
        byte[] binary = {(byte) 0xff, 0, '\r', '\n', (byte) 0x80};
        Files.createDirectories(tmp.resolve("src/img"));
        Files.write(tmp.resolve("src/img/pic.bin"), binary);
        Files.createDirectories(tmp.resolve("here"));
        VFSList list = new VFSList(LocalFileSystem.getInstance(), dir(tmp));
        list.setSelectedValue(dir(tmp.resolve("src")), false);
        answering(CreateZipAction.class, list, new String[] {"src.zip"});
        assertTrue(Files.exists(tmp.resolve("src.zip")));

        // Moves the zip into here, which then holds nothing else, so index 0 selects the zip.
        Files.move(tmp.resolve("src.zip"), tmp.resolve("here/src.zip"));
        list.browse(dir(tmp.resolve("here")));
        list.setSelectedIndex(0);
        // Extracting here recreates src/img/pic.bin next to the zip.
        answering(ExtractZipHereAction.class, list);
        assertArrayEquals(binary, Files.readAllBytes(tmp.resolve("here/src/img/pic.bin")));
        // The target folder "to" does not exist yet, and extraction is expected to create it.
        answering(ExtractZipToAction.class, list, new String[] {tmp.resolve("to").toString()});
        assertArrayEquals(binary, Files.readAllBytes(tmp.resolve("to/src/img/pic.bin")));
    }

    @Test
    void zipThatCannotBeWrittenIsListedInTheQualityAgent() throws Exception {
        QualityAgentStatusBarItem item = PHPEditors.find(Started.program(), QualityAgentStatusBarItem.class, i -> true);
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        // Lists the parent of the temporary folder and selects the temporary folder itself for
        // packing.
        VFSList list = new VFSList(LocalFileSystem.getInstance(), dir(tmp.getParent()));
        list.setSelectedValue(dir(tmp), false);
        // With an empty name the zip cannot be written. The resulting FileNotFoundException is
        // expected to be listed at ERROR level instead of thrown.
        answering(CreateZipAction.class, list, new String[] {""});
        assertEquals(1, ErrorList.size());
        assertTrue(ErrorList.get(0).getTitle().startsWith("java.io.FileNotFoundException"), ErrorList.get(0).getTitle());
        assertEquals(QualityAgentStatusBarItem.getIcon(Level.ERROR), item.getIcon());
        // Removes the listed error so the shared list is left empty for other tests.
        ErrorList.remove(ErrorList.get(0));
    }
}
