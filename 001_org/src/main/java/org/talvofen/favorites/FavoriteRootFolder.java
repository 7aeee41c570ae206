package org.talvofen.favorites;

/**
 * The top folder of a favorites tree; it knows the model that its entries report changes to.
 */
public class FavoriteRootFolder extends FavoriteFolder {

    private FavoriteTreeModel model;

    public FavoriteRootFolder(FavoriteTreeModel model) {
        super("favorites");
        this.model = model;
    }

    protected FavoriteTreeModel getModel() {
        return model;
    }
}
