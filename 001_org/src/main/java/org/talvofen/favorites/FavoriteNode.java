package org.talvofen.favorites;

import java.net.URI;

import org.talvofen.vfs.VFSEntry;

/**
 * A favorite file or directory, kept as the URI of the entry (FileSystem.getEntry reads it).
 */
public class FavoriteNode extends FavoriteEntry {

    private URI uri;

    public FavoriteNode(VFSEntry entry, String title) {
        this(entry.toURI(), title);
    }

    public FavoriteNode(URI uri, String title) {
        super(title);
        this.uri = uri;
    }

    public URI getURI() {
        return uri;
    }
}
