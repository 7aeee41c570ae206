/*
 * Accepts a completion item when Utils reports the filter as a camel-hump version of its code.
 */
package org.talvofen.util;

import org.talvofen.Utils;

public class CamelHumpListModelFilterer implements ListModelFilterer {
    public boolean isValidItem(String filter, Object item) {
        return Utils.isCamelHumpVersion(filter, ((AutoCompletionItem) item).getCode());
    }
}
