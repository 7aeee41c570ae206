package org.talvofen.util;

import com.jidesoft.utils.SortedList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * This list model has the possibility of filtering out
 * any elements within the backing list.<br>
 * Whether an element is shown for the current filter is decided by the
 * given {@link ListModelFilterer}; the shown elements are kept sorted.
 */
public class FilteredListModel extends AbstractListModel {
    private List filteredList;
    private String filter;
    private List baseList;
    private ListModelFilterer filterer;

    public FilteredListModel(ListModelFilterer filterer, List baseList) {
        this.filterer = filterer;
        this.baseList = baseList;
        // Matches are kept in a SortedList ordered by item code, so their order can differ from
        // the base list.
        this.filteredList = new SortedList(new ArrayList(baseList.size()), new AutoCompletionItemComparator());
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
        reFilter();
    }

    /**
     * Appends to the current filter and only removes items, so it cannot bring back ones dropped
     * earlier. The filter must already be set, or the text is appended to "null".
     */
    public void addFilter(String addedFilter) {
        filter += addedFilter;

        for (int i = 0, size = baseList.size(); i < size; i++) {
            Object element = baseList.get(i);

            if (filterer.isValidItem(filter, element) == false) {
                filteredList.remove(element);
            }
        }

        super.fireContentsChanged(this, 0, filteredList.size());
    }

    /**
     * Rebuilds the matches from the whole base list; needed whenever the filter shrinks or is
     * replaced.
     */
    public void reFilter() {
        filteredList.clear();

        for (int i = 0, size = baseList.size(); i < size; i++) {
            Object element = baseList.get(i);

            if (filterer.isValidItem(filter, element)) {
                filteredList.add(element);
            }
        }

        super.fireContentsChanged(this, 0, filteredList.size());
    }

    public int getSize() {
        return filteredList.size();
    }

    public Object getElementAt(int index) {
        return filteredList.get(index);
    }
}
