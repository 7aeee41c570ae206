/*
 * Checks the FTP file system against an Apache FtpServer started on loopback for each test. The
 * server serves the temporary home folder to a user with write permission and to a user without
 * it. The tests cover the browser's connect action, which opens a dockable that browses, opens and
 * saves files, and disconnects when the dockable is hidden. They also cover created and deleted
 * entries showing in folder listings, refused operations firing no events and changing nothing,
 * byte-exact binary copies, paths, parents and URIs, and the splitting of path names. Tests that
 * open an FTPFileSystem directly close it in a finally block.
 */
package org.talvofen.vfs.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.SimpleEdit;
import org.talvofen.Started;
import org.talvofen.editor.CodeEditor;
import org.talvofen.vfs.FileSystem;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSListener;
import org.talvofen.vfs.VFSUtils;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.BrowserJobsTest;
import org.talvofen.vfsbrowser.VFSDockablePanel;
import org.talvofen.vfsbrowser.VFSList;
import org.talvofen.vfsbrowser.VFSUserInterface;
import org.talvofen.vfsbrowser.actions.ConnectFTPAction;

import com.jidesoft.docking.DockingManager;

/**
 * Runs against an FTP server started on loopback, on a free port, serving a temporary folder.
 */
class FTPFileSystemTest {
    /**
     * Home folder of both users: tests set up files here directly and read them back to see what
     * the server did.
     */
    @TempDir
    Path home;

    private FtpServer server;

    /**
     * Address, port and credentials of the writing user, built once the server has its port.
     */
    private ConnectionData data;

    @BeforeEach
    void startServer() throws Exception {
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free port, which is read back from the listener after
        // the server starts.
        listener.setPort(0);
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("tester");
        user.setPassword("secret");
        user.setHomeDirectory(home.toString());
        // Only tester gets write permission. reader is saved with no authorities, so the server
        // refuses its changes.
        user.setAuthorities(List.of(new WritePermission()));
        users.save(user);
        BaseUser reader = new BaseUser();
        reader.setName("reader");
        reader.setPassword("secret");
        reader.setHomeDirectory(home.toString());
        users.save(reader);
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        // The actual port is read from the factory's listener after start, because 0 was
        // requested.
        data = new ConnectionData("127.0.0.1", factory.getListener("default").getPort(), "tester", "secret");
    }

    @AfterEach
    void stopServer() {
        // Stops each test's server, so the next test starts a fresh one on a new port.
        server.stop();
    }

    /**
     * Collects names into a sorted set, so listings compare without regard to the order the server
     * returns them in.
     */
    private static Set<String> names(VFSEntry[] entries) {
        Set<String> names = new TreeSet<String>();
        for (VFSEntry entry : entries)
            names.add(entry.getName());
        return names;
    }

    @Test
    void connectActionBrowsesOpensAndSavesFilesAndClosingTheDockableDisconnects() throws Exception {
        Files.createDirectories(home.resolve("docs"));
        Files.writeString(home.resolve("docs/a.txt"), "hello");
        Files.writeString(home.resolve("top.txt"), "top");
        DockingManager manager = Started.program().getDockingManager();
        VFSUserInterface local = ((VFSDockablePanel) manager.getFrame("filesystembrowser")).getUserInterface();
        // Answers the connection dialog with the host, the port as text, the user and the
        // password, in the order of its text fields.
        BrowserJobsTest.answering(ConnectFTPAction.class, local, new String[] {"127.0.0.1", "" + data.getPort(), "tester", "secret"});
        VFSList list = (VFSList) ((VFSDockablePanel) manager.getFrame("tester@127.0.0.1")).getUserInterface();
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(Set.of("docs", "top.txt"), names(list.getCurrentDirectory().getChildren()));
            // Index 0 is expected to be the docs folder, as the path check after browsing
            // confirms.
            list.setSelectedIndex(0);
            list.browseSelectedFile();
            assertEquals("/docs", list.getCurrentDirectory().toString());
            list.setSelectedIndex(0);
            // Inside docs, index 0 is a.txt, its only entry. Browsing a file opens it in an editor
            // rather than moving into it.
            list.browseSelectedFile();
            CodeEditor editor = (CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor();
            assertEquals("hello", editor.getSyntaxArea().getText());
            editor.getSyntaxArea().setText("saved");
            // Saving writes back through FTP, as the read of docs/a.txt from disk after this block
            // confirms.
            editor.save();
            SimpleEdit.getEditorPanel().close(editor);
            // Hiding the dockable is what closes the connection. Afterwards the frame is expected
            // to be gone and the server's sessions to end.
            manager.hideFrame("tester@127.0.0.1");
        });
        assertEquals("saved", Files.readString(home.resolve("docs/a.txt")));
        assertNull(manager.getFrame("tester@127.0.0.1"));
        // a port that is not a number is refused with the failure message, which is confirmed
        BrowserJobsTest.answering(ConnectFTPAction.class, local, new String[] {"127.0.0.1", "abc", "tester", "secret"}, new String[0]);
        assertNull(manager.getFrame("tester@127.0.0.1"));
        Listener listener = ((DefaultFtpServer) server).getListener("default");
        // Server sessions may still be closing, so this polls up to 50 times at 50 ms, about 2.5
        // seconds, before expecting none to remain.
        for (int i = 0; i < 50 && !listener.getActiveSessions().isEmpty(); i++)
            Thread.sleep(50);
        assertEquals(Set.of(), listener.getActiveSessions());
    }

    @Test
    void filesCreatedAndDeletedOnTheServerShowInTheirFolder() throws Exception {
        Files.createDirectories(home.resolve("docs"));
        FTPFileSystem fs = new FTPFileSystem(data);
        try {
            VFSDirectory docs = (VFSDirectory) fs.getRoot().getChild("docs");
            VFSFile b = docs.createFile("b.txt");
            // The newly created file shows in the folder's listing right away.
            assertEquals(Set.of("b.txt"), names(docs.getChildren()));
            b.delete();
            assertFalse(Files.exists(home.resolve("docs/b.txt")));

            fs.getRoot().createFile("made.txt");
            assertEquals(Set.of("docs", "made.txt"), names(fs.getRoot().getChildren()));
            // a folder goes with what it holds
            docs.createFile("c.txt");
            // docs still holds c.txt, and deleting docs is expected to remove the folder together
            // with its contents.
            docs.delete();
            assertEquals(Set.of("made.txt"), names(fs.getRoot().getChildren()));
        } finally {
            fs.close();
        }
    }

    @Test
    void whatTheServerRefusesIsNeitherAnnouncedNorTakenForDone() throws Exception {
        Files.createDirectories(home.resolve("docs"));
        Files.writeString(home.resolve("docs/a.txt"), "hello");
        // Connects as reader, which has no write permission, so each change below is refused by
        // the server.
        FTPFileSystem fs = new FTPFileSystem("127.0.0.1", data.getPort(), "reader", "secret");
        List<VFSEntry> heard = new ArrayList<VFSEntry>();
        fs.addVFSListener(new VFSListener() {
            public void entryCreated(VFSEntry entry) {
                heard.add(entry);
            }

            public void entryDeleted(VFSEntry entry) {
                heard.add(entry);
            }
        });
        try {
            VFSDirectory docs = (VFSDirectory) fs.getEntry("/docs");
            VFSFile a = (VFSFile) docs.getChild("a.txt");
            // A refused mkdir still returns an entry, but one that does not exist.
            assertFalse(docs.createDirectory("sub").exists());
            // The refused create, rename and deletes are expected to throw nothing here.
            docs.getChild("c.txt").create();
            a.renameTo(docs.getChild("b.txt"));
            a.delete();
            docs.delete();
            assertFalse(docs.createFile("b.txt").exists());
            // No listener event fired, since none of the refused changes counted as done.
            assertEquals(List.of(), heard);
            // Writing content is the refused operation expected to throw, as an
            // UncheckedIOException, and the file keeps "hello" afterwards.
            assertThrows(UncheckedIOException.class, () -> a.setContent("lost", "UTF-8"));
            assertEquals("hello", a.getContent("UTF-8"));
        } finally {
            fs.close();
        }
    }

    @Test
    void binaryFilesCopyToTheServerByteForByte() throws Exception {
        // High bytes, a zero and line break characters, which a text-mode transfer or any decoding
        // would alter.
        byte[] binary = {(byte) 0xff, 0, '\r', '\n', (byte) 0x80, '\n'};
        Files.write(home.resolve("local.bin"), binary);
        Files.createDirectories(home.resolve("up"));
        FTPFileSystem fs = new FTPFileSystem(data);
        try {
            VFSFile local = (VFSFile) LocalFileSystem.getInstance().getEntry(home.resolve("local.bin").toString());
            VFSDirectory up = (VFSDirectory) fs.getEntry("/up");
            // Copies across file systems, from a local file into a file newly created on the
            // server.
            VFSUtils.copy(local, up.createFile("copy.bin"));
            assertArrayEquals(binary, Files.readAllBytes(home.resolve("up/copy.bin")));
        } finally {
            fs.close();
        }
    }

    @Test
    void entriesKnowTheirPathsParentsAndUris() throws Exception {
        Files.createDirectories(home.resolve("docs/deep"));
        Files.writeString(home.resolve("docs/deep/x.txt"), "x");
        FTPFileSystem fs = new FTPFileSystem(data);
        try {
            VFSDirectory docs = (VFSDirectory) fs.getRoot().getChild("docs");
            // getPath is the containing folder, so for docs, directly under the root, it gives
            // "/".
            assertEquals("/", docs.getPath());
            assertEquals(fs.getRoot(), docs.getParent());

            VFSDirectory deep = (VFSDirectory) docs.getChild("deep");
            VFSFile x = (VFSFile) deep.getChild("x.txt");
            assertTrue(x.exists());
            // The containing folder keeps its trailing slash, and the full path appends the name
            // to it.
            assertEquals("/docs/deep/", x.getPath());
            assertEquals("/docs/deep/x.txt", VFSUtils.getFullPath(x));
            assertEquals(deep, x.getParent());
            assertEquals(docs, deep.getParent());

            URI uri = x.toURI();
            // The URI carries the server's port, so it holds what is needed to reach the same
            // server again.
            assertEquals(data.getPort(), uri.getPort());
            // Registers the ftp scheme so the URI can be resolved. The file system behind the
            // resolved entry is closed here, while fs is closed in the finally block.
            FileSystem.registerFileSystem("ftp", FTPFileSystemProvider.getInstance());
            VFSFile again = (VFSFile) FileSystem.getEntry(uri);
            assertEquals("x", again.getContent("UTF-8"));
            again.getFileSystem().close();
        } finally {
            fs.close();
        }
    }

    @Test
    void pathNamesSplitIntoParentAndLastPart() {
        // A trailing slash is dropped before splitting, so "/a/b/" gives parent "/a/" and name
        // "b". A bare name like "b" is placed under the root.
        assertArrayEquals(new String[] {"/a/", "b"}, FTPFileSystem.getPathName("/a/b/"));
        assertArrayEquals(new String[] {"/", "b"}, FTPFileSystem.getPathName("/b"));
        assertArrayEquals(new String[] {"/", "b"}, FTPFileSystem.getPathName("b"));
    }
}
