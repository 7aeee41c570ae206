package org.talvofen;

import com.jidesoft.docking.Dockable;
import com.jidesoft.docking.DockingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages dockables.
 *
 */
public class WindowManager {

	private static Map<Class, Dockable> cache = new HashMap<Class, Dockable>();
	
	/**
	 * Gets an instance of a dockable window. 
	 * Will try to recycle already created dockable-windows.
	 * @param clazz The Class of the requested Dockable
	 * @return The dockable as instance of our requested class
	 */
	public static <T extends Dockable> T get(Class<T> clazz) {
		// One instance per class for the life of the program. A failed creation caches nothing and
		// returns null, so the next call tries again.
		Dockable d = cache.get(clazz);
		if(d == null) {
			try {
				d = clazz.newInstance();
				cache.put(clazz, d);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return (T)d;
	}
	
	/**
	 * Gets DockingManager
	 * @return The DockingManager of the running instance.
	 */
	public static DockingManager getManager() {
		return SimpleEdit.getMainFrame().getDockingManager();
	}
}
