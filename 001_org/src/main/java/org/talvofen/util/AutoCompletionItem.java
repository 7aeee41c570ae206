package org.talvofen.util;

/**
 * One choice of an auto completion popup.
 */
public interface AutoCompletionItem {
    /**
     * The text that is matched against the typed filter and inserted when the item is chosen.
     */
    public String getCode();

    /**
     * The text shown beside the code in the popup.
     */
    public String getDescription();
}
