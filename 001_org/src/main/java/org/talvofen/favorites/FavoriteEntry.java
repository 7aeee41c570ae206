package org.talvofen.favorites;

/**
 * An entry of the favorites tree: a folder or a favorite, with a title and the folder it is in.
 */
public abstract class FavoriteEntry {

    private String title;

    private FavoriteFolder parent;

    public FavoriteEntry(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Tells the tree model of the new title once the entry is in a tree.
     */
    public void setTitle(String title) {
        this.title = title;
        if (getModel() != null) {
            getModel().entryChanged(this);
        }
    }

    /**
     * Null for the root folder and for an entry in no folder.
     */
    public FavoriteFolder getParent() {
        return parent;
    }

    void setParent(FavoriteFolder parent) {
        this.parent = parent;
    }

    /**
     * The model of the tree the entry is in, found through its root folder; null outside a tree.
     */
    protected FavoriteTreeModel getModel() {
        return parent == null ? null : parent.getModel();
    }

    public String toString() {
        return title;
    }
}
