/*
 * Turns a favorites tree into a DOM document and saves it through VFSUtils. The tree is walked
 * depth first from the root folder, mirroring each folder and favorite as a nested element in the
 * order of the folder's entries.
 */
package org.talvofen.favorites;

import javax.xml.parsers.DocumentBuilderFactory;

import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a favorites tree as XML, the form FavoritesXmlReader reads:
 * &lt;favorites&gt;&lt;folder title=".."&gt;&lt;favorite title=".." uri=".."/&gt;&lt;/folder&gt;&lt;/favorites&gt;
 */
public class FavoritesXmlWriter {

    private FavoriteFolder root;

    public FavoritesXmlWriter(FavoriteFolder root) {
        this.root = root;
    }

    public void write(VFSFile file) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element element = doc.createElement("favorites");
        doc.appendChild(element);
        // Only the root's entries are written; its own title is not stored.
        writeChildren(doc, element, root);
        VFSUtils.save(file, doc);
    }

    private void writeChildren(Document doc, Element element, FavoriteFolder folder) {
        for (int i = 0; i < folder.size(); i++) {
            FavoriteEntry entry = folder.get(i);
            Element child;
            if (entry instanceof FavoriteFolder) {
                child = doc.createElement("folder");
                // The subfolder's contents are filled in before its element is appended below.
                writeChildren(doc, child, (FavoriteFolder) entry);
            } else {
                // Any entry that is not a folder is cast to FavoriteNode, so another FavoriteEntry
                // subclass would throw here.
                child = doc.createElement("favorite");
                child.setAttribute("uri", ((FavoriteNode) entry).getURI().toString());
            }
            // Both folders and favorites carry their title as an attribute.
            child.setAttribute("title", entry.getTitle());
            element.appendChild(child);
        }
    }
}
