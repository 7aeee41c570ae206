package org.talvofen.util;

/**
 * Decides which items a {@link FilteredListModel} shows for a filter text.
 */
public interface ListModelFilterer {
    public boolean isValidItem(String filter, Object item);
}
