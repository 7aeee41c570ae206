/*
 * Drives a VFSList over a JUnit temporary folder through its actions, then checks what the list
 * shows and what lands on disk. The tests cover the sort and visibility toggles, browsing into a
 * folder and back, deletion, and copy or cut followed by paste between two lists. The helpers
 * build a list on a folder or read its names, and invoke fires an action class through the default
 * ActionManager with the list as the target.
 */
package org.talvofen.vfsbrowser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.actions.BrowseParentAction;
import org.talvofen.vfsbrowser.actions.BrowseSelectedAction;
import org.talvofen.vfsbrowser.actions.CopyAction;
import org.talvofen.vfsbrowser.actions.CutAction;
import org.talvofen.vfsbrowser.actions.DeleteFileAction;
import org.talvofen.vfsbrowser.actions.PasteAction;
import org.talvofen.vfsbrowser.actions.RenameAction;
import org.talvofen.vfsbrowser.actions.ReverseOrderAction;
import org.talvofen.vfsbrowser.actions.ToggleDirectoriesFirstAction;
import org.talvofen.vfsbrowser.actions.ToggleShowHiddenAction;

import com.quarorel.action.ActionManager;

/**
 * The browser list on a temporary folder, driven by its actions as its menus and command bar fire
 * them (with the list as event source).
 */
class VFSListTest {
    @TempDir
    Path tmp;

    private static VFSList list(Path dir) {
        return new VFSList(LocalFileSystem.getInstance(), (VFSDirectory) LocalFileSystem.getInstance().getEntry(dir.toString()));
    }

    private static List<String> names(VFSList list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            names.add(list.getModel().getElementAt(i).toString().substring(list.getCurrentDirectory().toString().length() + 1));
        return names;
    }

    private static void invoke(Class action, VFSList list) {
        ActionManager.getDefaultInstance().invoke(action, list);
    }

    @Test
    void browsesFoldersAndListsAsTheTogglesSay() throws Exception {
        Files.createDirectories(tmp.resolve("sub"));
        Files.createFile(tmp.resolve("file10.txt"));
        Files.createFile(tmp.resolve("file9.txt"));
        Files.createFile(tmp.resolve(".hidden"));
        VFSList list = list(tmp);
        // By default the dot file is left out, the folder comes first, and file9 precedes file10
        // because digit runs compare by value.
        assertEquals(List.of("sub", "file9.txt", "file10.txt"), names(list));

        invoke(ToggleDirectoriesFirstAction.class, list);
        // Toggles keep their state on the list, so each later assertion builds on the earlier
        // ones; here sub falls behind the files on its name alone.
        assertEquals(List.of("file9.txt", "file10.txt", "sub"), names(list));
        invoke(ReverseOrderAction.class, list);
        assertEquals(List.of("sub", "file10.txt", "file9.txt"), names(list));
        invoke(ToggleShowHiddenAction.class, list);
        assertTrue(names(list).contains(".hidden"));

        // Relies on sub still being at index 0 after the hidden entry appears, which the next
        // assertion confirms by browsing into it.
        list.setSelectedIndex(0);
        invoke(BrowseSelectedAction.class, list);
        assertEquals(tmp.resolve("sub").toString(), list.getCurrentDirectory().toString());
        invoke(BrowseParentAction.class, list);
        assertEquals(tmp.toString(), list.getCurrentDirectory().toString());
    }

    @Test
    void listFollowsEntriesCreatedAndDeleted() throws Exception {
        VFSList list = list(tmp);
        // with nothing selected, delete and rename do nothing
        invoke(DeleteFileAction.class, list);
        invoke(RenameAction.class, list);
        // The file is made through the VFS directory, not through the list, so the list is
        // expected to pick up the new entry by itself.
        list.getCurrentDirectory().createFile("new.txt");
        assertEquals(List.of("new.txt"), names(list));

        list.setSelectedIndex(0);
        invoke(DeleteFileAction.class, list);
        assertFalse(Files.exists(tmp.resolve("new.txt")));
        assertEquals(List.of(), names(list));
    }

    @Test
    void copyAndPasteKeepsTheSourceAndCutAndPasteMovesIt() throws Exception {
        // These bytes are chosen not to be plain text, so any text decoding or line-ending change
        // while copying would fail the byte comparison.
        byte[] binary = {(byte) 0xff, 0, '\r', '\n', (byte) 0xc3, (byte) 0x28};
        Files.createDirectories(tmp.resolve("from"));
        Files.createDirectories(tmp.resolve("to"));
        Files.write(tmp.resolve("from/data.bin"), binary);
        VFSList from = list(tmp.resolve("from"));
        VFSList to = list(tmp.resolve("to"));

        from.setSelectedIndex(0);
        invoke(CopyAction.class, from);
        invoke(PasteAction.class, to);
        assertArrayEquals(binary, Files.readAllBytes(tmp.resolve("to/data.bin")));
        assertTrue(Files.exists(tmp.resolve("from/data.bin")));

        // Removes the copy so that the second paste writes into an empty target and the check sees
        // only what the cut produced.
        Files.delete(tmp.resolve("to/data.bin"));
        invoke(CutAction.class, from);
        invoke(PasteAction.class, to);
        assertArrayEquals(binary, Files.readAllBytes(tmp.resolve("to/data.bin")));
        assertFalse(Files.exists(tmp.resolve("from/data.bin")));
    }
}
