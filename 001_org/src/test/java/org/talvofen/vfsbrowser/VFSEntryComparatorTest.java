/*
 * Sorts five fixed entries, one directory and four files, with VFSEntryComparator built three ways
 * and checks each resulting name order; the default puts directories first and compares names
 * naturally without regard to case.
 */
package org.talvofen.vfsbrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.file.LocalDirectory;
import org.talvofen.vfs.file.LocalFile;

class VFSEntryComparatorTest {
    private static final VFSEntry[] ENTRIES = {
        new LocalFile(new File("/x/b.txt")), new LocalFile(new File("/x/a10")), new LocalDirectory(new File("/x/Zdir")),
        new LocalFile(new File("/x/a9")), new LocalFile(new File("/x/B2"))
    };

    private static List<String> sorted(VFSEntryComparator comparator) {
        // Sorts a copy so that ENTRIES keeps its declared order for every test.
        VFSEntry[] entries = ENTRIES.clone();
        Arrays.sort(entries, comparator);
        List<String> names = new ArrayList<String>();
        for (VFSEntry entry : entries)
            names.add(entry.getName());
        return names;
    }

    @Test
    void namesSortInNaturalOrderWithDirectoriesFirst() {
        assertEquals(List.of("Zdir", "a9", "a10", "B2", "b.txt"), sorted(new VFSEntryComparator()));
    }

    @Test
    void reverseOrderAlsoPutsDirectoriesLast() {
        assertEquals(List.of("b.txt", "B2", "a10", "a9", "Zdir"), sorted(new VFSEntryComparator(true, true, true)));
    }

    @Test
    void caseCountsOnlyWhenNotIgnored() {
        // With all three flags false, case counts: uppercase B2 and Zdir come before the lowercase
        // names, and Zdir is placed by its name alone. Digits still compare by value, so a9
        // precedes a10.
        assertEquals(List.of("B2", "Zdir", "a9", "a10", "b.txt"), sorted(new VFSEntryComparator(false, false, false)));
    }
}
