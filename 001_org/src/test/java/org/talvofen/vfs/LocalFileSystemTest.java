/*
 * Checks the local file system behind the VFS. Unpacking a zip refuses an entry whose name climbs
 * out of the target folder. Copying a folder keeps its binary bytes and leaves the source in
 * place. Entries report their folder path, full path and parent, and a URI that resolves back to
 * them. Each test works in its own temporary folder, reached through the dir helper.
 */
package org.talvofen.vfs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.vfs.file.LocalFileSystem;

class LocalFileSystemTest {
    /**
     * Mixes high bytes, a zero and line break characters, so any text decoding or line ending
     * change during a copy would alter the content.
     */
    private static final byte[] BINARY = {(byte) 0xff, (byte) 0xfe, 0, (byte) 0x80, '\r', '\n', (byte) 0xc3};

    @TempDir
    Path tmp;

    /**
     * The cast requires the entry for the path under the temporary folder to be a directory; an
     * empty path gives the temporary folder itself.
     */
    private VFSDirectory dir(String path) {
        return (VFSDirectory) LocalFileSystem.getInstance().getEntry(tmp.resolve(path).toString());
    }

    @Test
    void unpackRefusesEntriesLeavingTheTargetFolder() throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(tmp.resolve("evil.zip").toFile()))) {
            // Written as named, this entry would land beside out, in the temporary folder itself.
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write('x');
        }
        Files.createDirectory(tmp.resolve("out"));
        assertThrows(IOException.class, () -> VFSUtils.unpackZip((VFSFile) dir("").getChild("evil.zip"), dir("out")));
        // Nothing is expected to be written outside out before the refusal.
        assertFalse(Files.exists(tmp.resolve("escaped.txt")));
    }

    @Test
    void folderCopyKeepsBinaryFilesByteForByteAndLeavesTheSource() throws IOException {
        Files.createDirectories(tmp.resolve("from/deep"));
        Files.write(tmp.resolve("from/deep/data.bin"), BINARY);

        // The target folder is created first. The copy is expected to fill it with the contents of
        // from, deep subfolder included, rather than put a from folder inside it.
        VFSUtils.copy(dir("from"), dir("").createDirectory("to"));

        assertArrayEquals(BINARY, Files.readAllBytes(tmp.resolve("to/deep/data.bin")));
        assertArrayEquals(BINARY, Files.readAllBytes(tmp.resolve("from/deep/data.bin")));
    }

    @Test
    void pathsJoinParentAndNameAndUrisLeadBackToTheEntry() throws Exception {
        Files.createDirectories(tmp.resolve("docs"));
        VFSEntry file = dir("docs").getChild("a.txt");
        String docs = tmp.resolve("docs").toString() + File.separator;

        // getPath gives the containing folder with a trailing separator, not the file's own path;
        // getFullPath adds the name.
        assertEquals(docs, file.getPath());
        assertEquals(docs + "a.txt", VFSUtils.getFullPath(file));
        assertEquals(dir("docs"), file.getParent());
        assertTrue(VFSUtils.isChildOf((VFSFile) file, dir("")));
        assertEquals(file, LocalFileSystem.getInstance().getEntry(file.toString()));

        // Registers the local system under the file scheme so the static lookup by URI can resolve
        // it.
        FileSystem.registerFileSystem("file", LocalFileSystem.getInstance());
        assertEquals(file, FileSystem.getEntry(file.toURI()));

        // The first file system root has no parent, and its full path is just its own string.
        VFSEntry root = LocalFileSystem.getInstance().getEntry(File.listRoots()[0].getPath());
        assertNull(root.getParent());
        assertEquals(root.toString(), VFSUtils.getFullPath(root));
    }
}
