/*
 * Builds a favorites tree from XML by walking the DOM from the document element down. Each folder
 * element becomes a FavoriteFolder and each favorite element a FavoriteNode. Each entry is added
 * to the folder given to the constructor, or to one of its subfolders, in document order.
 */
package org.talvofen.favorites;

import java.net.URI;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads favorites XML, as FavoritesXmlWriter writes it, into a folder.
 */
public class FavoritesXmlReader {

    private FavoriteFolder root;

    public FavoritesXmlReader(FavoriteFolder root) {
        this.root = root;
    }

    /**
     * A source that cannot be read or parsed is printed and leaves the folder as it was.
     */
    public void parse(InputSource source) {
        try {
            // Any failure, from parsing to a malformed URI, lands in the one catch below and ends
            // the whole read.
            Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
                    .getDocumentElement();
            readChildren(element, root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readChildren(Element element, FavoriteFolder folder) throws Exception {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            // Whitespace text between tags and comment nodes are not elements and are passed over.
            if (!(node instanceof Element)) {
                continue;
            }
            Element child = (Element) node;
            // Tags other than folder and favorite are ignored, together with everything nested
            // inside them.
            if (child.getTagName().equals("folder")) {
                FavoriteFolder sub = new FavoriteFolder(child.getAttribute("title"));
                // The folder is added before its children are read, so it already has a parent and
                // reaches the tree model when its own entries are added.
                folder.add(sub);
                readChildren(child, sub);
            } else if (child.getTagName().equals("favorite")) {
                // A missing attribute reads as an empty string, and new URI throws on a malformed
                // value.
                folder.add(new FavoriteNode(new URI(child.getAttribute("uri")), child.getAttribute("title")));
            }
        }
    }
}
