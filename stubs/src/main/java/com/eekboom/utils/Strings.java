/*
 * Stand-in for com.eekboom.utils.Strings, which no registry serves; not the real class. The
 * natural ("alphanumeric") comparison is handed on to jide-oss's AlphanumComparator.
 */
package com.eekboom.utils;

import com.jidesoft.comparator.AlphanumComparator;

public class Strings {
    private static final AlphanumComparator COMPARATOR = new AlphanumComparator(true);

    /**
     * Compares so that runs of digits count by their value ("file2" before "file10"); case counts.
     */
    public static int compareNatural(String a, String b) {
        return COMPARATOR.compare(a, b);
    }
}
