/*
 * A tree model whose root is a FavoriteRootFolder, with folders as inner nodes and FavoriteNode as
 * leaves. It is created empty or filled by parsing an InputSource into the root, and save writes
 * the root back out. Changes are reported through entryChanged, entryInserted and removeEntry.
 * Each of these builds the parent's path from the root and the child's index before firing the
 * matching tree event.
 */
package org.talvofen.favorites;

import java.util.Collections;
import java.util.LinkedList;

import org.talvofen.util.AbstractTreeModel;
import org.talvofen.vfs.VFSFile;
import org.xml.sax.InputSource;

public class FavoriteTreeModel extends AbstractTreeModel {

    private FavoriteRootFolder root;

    public FavoriteTreeModel() {
        super();
        this.root = new FavoriteRootFolder(this);
    }

    public FavoriteTreeModel(InputSource source) {
        this();
        // The parse needs the root folder that this() has just created.
        new FavoritesXmlReader(getRootFolder()).parse(source);
    }

    public void save(VFSFile file) throws Exception {
        try {
            new FavoritesXmlWriter(getRootFolder()).write(file);
        } catch (Exception e) {
            // Write failures are printed and passed on to the caller.
            e.printStackTrace();
            throw e;
        }
    }

    public Object getRoot() {
        return root;
    }

    public FavoriteRootFolder getRootFolder(){
        return (FavoriteRootFolder) getRoot();
    }

    /**
     * A parent that is not a folder has no children: getChild returns null, getChildCount returns
     * 0 and getIndexOfChild returns -1.
     */
    public Object getChild(Object parent, int index) {
        if (!(parent instanceof FavoriteFolder)) {
            return null;
        }
        return (((FavoriteFolder) parent)).get(index);
    }

    public int getChildCount(Object parent) {
        if (!(parent instanceof FavoriteFolder)) {
            return 0;
        }
        return (((FavoriteFolder) parent)).size();
    }

    /**
     * Only FavoriteNode counts as a leaf, so an empty folder is still shown as a folder.
     */
    public boolean isLeaf(Object node) {
        return (node instanceof FavoriteNode);
    }

    public int getIndexOfChild(Object parent, Object child) {
        if (!(parent instanceof FavoriteFolder) || !(child instanceof FavoriteEntry)) {
            return -1;
        }
        return ((FavoriteFolder) parent).indexOf((FavoriteEntry)child);
    }

    /**
     * Collects the entry and each of its ancestors, then reverses the list, e.g. an entry in
     * folder F under the root gives [root, F, entry]. The loop ends at the first entry whose
     * getParent is null.
     */
    protected Object[] getPathToRoot (FavoriteEntry entry){
        LinkedList path = new LinkedList();
        path.add(entry);

        while((entry=entry.getParent())!=null){
            path.add(entry);
        }

        Collections.reverse(path);
        return path.toArray();
    }

    public void moveEntry(FavoriteEntry entry, FavoriteFolder destination) {
        moveEntry(entry, destination, destination.size());
    }

    public void moveEntry(FavoriteEntry entry, FavoriteFolder destination, int index){
        // The entry leaves its old parent first, and the index is then applied to the destination
        // as it is after that removal.
        entry.getParent().remove(entry);
        destination.add(entry, index);
    }

    protected void entryChanged(FavoriteEntry entry){
        // The path and index are those of the entry's current parent, as for inserts and removals.
        fireTreeNodesChanged(this, getPathToRoot(entry.getParent()), new int[]{getIndexOfChild(entry.getParent(), entry)}, new Object[]{entry});
    }

    protected void entryInserted(FavoriteFolder folder, FavoriteEntry entry){
        fireTreeNodesInserted(this, getPathToRoot(folder), new int[] {getIndexOfChild(folder, entry)} , new Object[]{entry});
    }

    protected void removeEntry(FavoriteFolder folder, FavoriteEntry entry) {
        // The index is taken before realRemove, because once the entry has been removed indexOf
        // can no longer find it.
        int[] indices = new int[]{getIndexOfChild(folder, entry)};
        folder.realRemove(entry);
        fireTreeNodesRemoved(this, getPathToRoot(folder), indices, new Object[]{entry});
    }

}
