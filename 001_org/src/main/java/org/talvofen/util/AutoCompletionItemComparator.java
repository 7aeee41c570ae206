/*
 * Gives the popup list of completion items a lexicographic order by code, comparing by
 * String.compareTo.
 */
package org.talvofen.util;

import java.util.Comparator;

/**
 * Orders auto completion items by their code.
 */
public class AutoCompletionItemComparator implements Comparator {
    public AutoCompletionItemComparator() {
        super();
    }

    public int compare(Object o1, Object o2) {
        AutoCompletionItem item1 = (AutoCompletionItem) o1;
        AutoCompletionItem item2 = (AutoCompletionItem) o2;

        // Both arguments must be AutoCompletionItem instances with non-null codes, or the cast or
        // compareTo throws.
        return item1.getCode().compareTo(item2.getCode());
    }
}
