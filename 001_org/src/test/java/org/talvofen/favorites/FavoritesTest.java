/*
 * Covers the favorites tree: saving a tree with folders, an escaped title and a moved entry to XML
 * and reading it back, the tree model events for adds, moves, title changes and removals, and the
 * demo main that mirrors its tree in a Bookmarks menu. Entries are built from VFS entries or URIs,
 * live in FavoriteFolder objects under the model's root folder, and are moved with
 * FavoriteTreeModel.moveEntry, which reports the change to listeners.
 */
package org.talvofen.favorites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Frame;

import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.vfs.FileSystem;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.file.LocalFile;
import org.talvofen.vfs.file.LocalFileSystem;

class FavoritesTest {
    @TempDir
    Path tmp;

    @Test
    void favoritesOrganizedInFoldersComeBackFromTheSavedXml() throws Exception {
        VFSDirectory dir = (VFSDirectory) LocalFileSystem.getInstance().getEntry(tmp.toString());
        VFSFile notes = dir.createFile("notes.txt");
        FavoriteTree tree = new FavoriteTree();
        FavoriteFolder root = tree.getRootFolder();
        root.add(new FavoriteNode(dir, "Work"));
        FavoriteFolder web = new FavoriteFolder("Web & <more>");
        root.add(web);
        root.add(new FavoriteNode(notes, "Notes"));
        // root.get(2) is the Notes node, the third one added; moving it into the Web folder leaves
        // Work and Web at the root.
        tree.getFavoriteModel().moveEntry(root.get(2), web);

        VFSFile xml = dir.createFile("favorites.xml");
        tree.save(xml);
        // Saving into a folder that does not exist throws.
        assertThrows(Exception.class, () -> tree.save(new LocalFile(tmp.resolve("gone/favorites.xml").toFile())));
        // A new tree built from the saved file, so everything below comes from the XML alone.
        FavoriteFolder read = new FavoriteTree(xml).getRootFolder();

        assertEquals(2, read.size());
        assertEquals("Work", read.get(0).getTitle());
        assertEquals(dir.toURI(), ((FavoriteNode) read.get(0)).getURI());
        FavoriteFolder readWeb = (FavoriteFolder) read.get(1);
        // The title with an ampersand and angle brackets comes back unchanged after the XML round
        // trip.
        assertEquals("Web & <more>", readWeb.getTitle());
        assertEquals(1, readWeb.size());
        // Children read back point to the folder that holds them as their parent.
        assertSame(readWeb, readWeb.get(0).getParent());
        // Registering the local file system for the "file" scheme lets FileSystem.getEntry turn
        // the stored URI back into the notes entry.
        FileSystem.registerFileSystem("file", LocalFileSystem.getInstance());
        assertEquals(notes, FileSystem.getEntry(((FavoriteNode) readWeb.get(0)).getURI()));
    }

    @Test
    void treeModelReportsEveryChangeAtItsPlace() {
        FavoriteTreeModel model = new FavoriteTreeModel();
        final List<String> events = new ArrayList<String>();
        model.addTreeModelListener(new TreeModelListener() {
            private void add(String kind, TreeModelEvent e) {
                // Logs the kind, the parent node's text and the child indices, for example
                // "inserted favorites[0]"; the root folder prints as "favorites".
                events.add(kind + " " + e.getTreePath().getLastPathComponent() + Arrays.toString(e.getChildIndices()));
            }

            public void treeNodesChanged(TreeModelEvent e) {
                add("changed", e);
            }

            public void treeNodesInserted(TreeModelEvent e) {
                add("inserted", e);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                add("removed", e);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                add("structure", e);
            }
        });
        FavoriteFolder folder = new FavoriteFolder("f");
        FavoriteNode node = new FavoriteNode(URI.create("file:///a"), "a");
        model.getRootFolder().add(folder);
        model.getRootFolder().add(node);
        // The move gives a removal from the root at index 1, then an insertion into f at index 0.
        model.moveEntry(node, folder);
        // The rename is reported at the folder's place in its parent, index 0 of the root, and the
        // later removal names the folder by its new title g.
        folder.setTitle("g");
        folder.remove(0);

        assertEquals(List.of("inserted favorites[0]", "inserted favorites[1]", "removed favorites[1]",
                "inserted f[0]", "changed favorites[0]", "removed g[0]"), events);
        // After the removal the model also sees the folder as empty.
        assertEquals(0, model.getChildCount(folder));
    }

    @Test
    void favoriteTreeRunsAsAProgramWithItsTreeMirroredInAMenu() throws Exception {
        // Frames that exist before main runs are noted so the one it opens can be told apart.
        List<Frame> before = List.of(Frame.getFrames());
        FavoriteTree.main(new String[0]);
        JFrame frame = null;
        for (Frame each : Frame.getFrames())
            if (!before.contains(each))
                frame = (JFrame) each;
        JMenu bookmarks = frame.getJMenuBar().getMenu(0);
        assertEquals("Bookmarks", bookmarks.getText());
        List<String> titles = new ArrayList<String>();
        // The third component of the Bookmarks menu is a submenu whose items carry the demo's
        // entry titles.
        for (Component item : ((JMenu) bookmarks.getMenuComponent(2)).getMenuComponents())
            titles.add(((JMenuItem) item).getText());
        assertEquals(List.of("Document root", "Hosts", "Test"), titles);
        frame.dispose();
    }
}
