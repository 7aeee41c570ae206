package org.talvofen.favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of favorites and further folders. Adding and removing go through the tree model, so
 * the tree shows each change.
 */
public class FavoriteFolder extends FavoriteEntry {

    private List<FavoriteEntry> entries = new ArrayList<FavoriteEntry>();

    public FavoriteFolder(String title) {
        super(title);
    }

    public FavoriteEntry get(int index) {
        return entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    public int indexOf(FavoriteEntry entry) {
        return entries.indexOf(entry);
    }

    public void add(FavoriteEntry entry) {
        add(entry, size());
    }

    public void add(FavoriteEntry entry, int index) {
        entries.add(index, entry);
        entry.setParent(this);
        if (getModel() != null) {
            getModel().entryInserted(this, entry);
        }
    }

    public void remove(int index) {
        remove(get(index));
    }

    public void remove(FavoriteEntry entry) {
        if (getModel() != null) {
            getModel().removeEntry(this, entry);
        } else {
            realRemove(entry);
        }
    }

    /**
     * Takes the entry out without telling the model; FavoriteTreeModel.removeEntry calls it.
     */
    protected void realRemove(FavoriteEntry entry) {
        entries.remove(entry);
        entry.setParent(null);
    }
}
