/*
 * Checks the check-box items of the View menu: a window item hides and shows its dockable frame,
 * with the change undoable and redoable, and the Auto Save item writes its state to the core
 * registry. item builds a new menu from the shared ViewMenuAction on every call and finds the
 * check box by its text, so each lookup reads the current state.
 */
package org.talvofen.action.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.docking.DockableFrame;
import com.quarorel.action.ActionManager;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.talvofen.Registry;
import org.talvofen.Started;
import org.talvofen.action.core.RedoDockAction;
import org.talvofen.action.core.UndoDockAction;
import org.talvofen.php.PHPEditors;

class ViewMenuActionTest {
	private static JCheckBoxMenuItem item(String title) {
		ViewMenuAction view = (ViewMenuAction) ActionManager.getDefaultInstance().get(ViewMenuAction.class);
		// createMenu(null) builds a fresh menu each time; the first item whose text equals the
		// title is returned.
		return PHPEditors.find(view.createMenu(null).getPopupMenu(), JCheckBoxMenuItem.class, i -> title.equals(i.getText()));
	}

	@Test
	void windowItemHidesAndShowsItsDockableAndTheChangeUndoes() throws Exception {
		// "filesystembrowser" is the key of the dockable whose item is toggled.
		DockableFrame frame = Started.program().getDockable("filesystembrowser");
		ActionManager actions = ActionManager.getDefaultInstance();
		SwingUtilities.invokeAndWait(() -> {
			item(frame.getTitle()).doClick();
			assertTrue(frame.isHidden());
			actions.get(UndoDockAction.class).actionPerformed(null);
			assertFalse(frame.isHidden());
			actions.get(RedoDockAction.class).actionPerformed(null);
			assertTrue(frame.isHidden());
			// Looked up again after redo, so the selected state comes from a menu built while the
			// frame is hidden.
			JCheckBoxMenuItem item = item(frame.getTitle());
			assertFalse(item.isSelected());
			item.doClick();
			assertFalse(frame.isHidden());
		});
	}

	@Test
	void autoSaveItemIsKeptForTheNextStart() throws Exception {
		Started.program();
		SwingUtilities.invokeAndWait(() -> {
			JCheckBoxMenuItem item = item("Auto Save");
			item.doClick();
			// The registry stores a Boolean under autosave.enabled; each click flips it.
			assertEquals(true, Registry.getInstance("core").get("autosave.enabled"));
			item.doClick();
			assertEquals(false, Registry.getInstance("core").get("autosave.enabled"));
		});
	}
}
