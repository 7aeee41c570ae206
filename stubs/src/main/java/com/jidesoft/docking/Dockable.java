/*
 * Stand-in for the Dockable type of the commercial JIDE Docking Framework; not the real one. It
 * marks what a DockingManager can dock (every DockableFrame).
 */
package com.jidesoft.docking;

public interface Dockable {
}
