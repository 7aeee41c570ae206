/*
 * Checks the Registry backed by a file, by id, and by a file that cannot be read: typed getters
 * return their defaults for missing keys, listeners hear each put and remove, and saved values
 * come back through a new getInstance.
 */
package org.talvofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.file.LocalFile;
import org.talvofen.vfs.file.LocalFileSystem;

class RegistryTest {
	@Test
	void typedGettersFallBackToTheirDefaultsAndValuesSurviveSaveAndReload(@TempDir File dir) throws Exception {
		// The entry names a file not yet created in the temp folder.
		VFSFile file = (VFSFile) LocalFileSystem.getInstance().getEntry(new File(dir, "t.xml").getPath());
		Registry reg = Registry.getInstance(file);
		assertEquals(7, reg.getInt("n", 7));
		assertTrue(reg.is("b", true));
		assertEquals("d", reg.getString("s", "d"));
		List<Object> heard = new ArrayList<Object>();
		reg.addRegistryListener(new RegistryListener() {
			public void propertyChanged(RegistryEvent e) {
				heard.add(e.getKey());
			}

			public void propertyRemoved(RegistryEvent e) {
				heard.add("-" + e.getKey());
			}
		});
		reg.put("n", 3);
		reg.put("b", false);
		reg.put("s", "x");
		reg.remove("s");
		reg.put("s", "y");
		reg.save();
		// Each put is heard by its key and each remove by its key with a "-" in front, in call
		// order.
		assertEquals(List.of("n", "b", "s", "-s", "s"), heard);

		// Reading the same file again gives the values saved above.
		Registry again = Registry.getInstance(file);
		assertEquals(3, again.getInt("n", 7));
		assertFalse(again.is("b", true));
		assertEquals("y", again.getString("s", "d"));
	}

	@Test
	void aFileThatCannotBeReadGivesAnEmptyRegistry(@TempDir File dir) {
		// A folder cannot be read as a settings file, yet the registry still keeps values in
		// memory.
		Registry reg = Registry.getInstance(new LocalFile(dir));
		reg.put("n", 3);
		assertEquals(3, reg.getInt("n", 7));
	}

	@Test
	void anIdGivesOneSharedRegistryUntilItIsClosed() {
		Registry reg = Registry.getInstance("registrytest");
		assertSame(reg, Registry.getInstance("registrytest"));
		// close drops the shared instance, so the next request for the id gives a new one.
		reg.close();
		assertNotSame(reg, Registry.getInstance("registrytest"));
	}
}
