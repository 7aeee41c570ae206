/*
 * Keeps PHPHelper items whose name starts with the filter text, matched case-sensitively.
 */
package org.talvofen.php;

import org.talvofen.util.ListModelFilterer;

public class PHPListModelFilterer implements ListModelFilterer
{
    public boolean isValidItem(String filter, Object o)
    {
        return ((PHPHelper) o).getName().startsWith(filter);
    }
}
