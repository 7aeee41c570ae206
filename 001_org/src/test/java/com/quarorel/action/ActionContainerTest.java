/*
 * Checks that an action reads its texts, accelerator and icon from resources keyed by its id, and
 * that a container turns its member classes into a popup whose items fire with the context
 * component as source. Every test runs against a fresh default ActionManager swapped in before and
 * restored after, so actions created here stay out of the running program's manager. Two state
 * actions share the static group MODES, which keeps at most one selected.
 */
package com.quarorel.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.talvofen.action.SimpleAbstractStateAction;
import org.talvofen.action.SimpleActionContainer;

class ActionContainerTest {
	public static class HelloAction extends AbstractSystemAction {
		/**
		 * Static so the test can read the last event after a menu click, since the action instance
		 * is created by the manager.
		 */
		static ActionEvent performed;

		public HelloAction() {
			super("test.hello");
		}

		public void actionPerformed(ActionEvent e) {
			performed = e;
		}
	}

	/**
	 * Both mode actions join this group, which is what makes selecting one clear the other at the
	 * end of the popup test.
	 */
	private static final ActionGroup MODES = new ActionGroup();

	public static class ModeA extends SimpleAbstractStateAction {
		public ModeA() {
			super("test.mode.a", MODES);
		}

		public void actionPerformed(ActionEvent e) {
		}
	}

	public static class ModeB extends SimpleAbstractStateAction {
		public ModeB() {
			super("test.mode.b", MODES);
		}

		public void actionPerformed(ActionEvent e) {
		}
	}

	public static class MoreMenu extends SimpleActionContainer {
		public MoreMenu() {
			super("test.more");
			add(HelloAction.class);
		}
	}

	public static class TestMenu extends SimpleActionContainer {
		public TestMenu() {
			super("test.menu");
			add(HelloAction.class);
			addSeparator();
			add(ModeA.class);
			add(ModeB.class);
			// A container class added as a member becomes a submenu, the fifth popup child titled
			// "More".
			add(MoreMenu.class);
		}
	}

	/** The running program's actions, put back after each test. */
	private ActionManager programActions;

	@BeforeEach
	void freshActions() {
		// Kept so the after-each method can put the program's manager back.
		programActions = ActionManager.getDefaultInstance();
		ActionManager.setDefaultInstance(new ActionManager());
	}

	@AfterEach
	void programActionsBack() {
		ActionManager.setDefaultInstance(programActions);
	}

	@Test
	void actionReadsItsTextsFromThePackageBundle() {
		HelloAction action = new HelloAction();
		assertEquals("test.hello", action.getId());
		// Name, tooltip, accelerator and icon all come from resource entries under the id
		// "test.hello".
		assertEquals("Hello", action.getValue(Action.NAME));
		assertEquals("Says hello", action.getValue(Action.SHORT_DESCRIPTION));
		assertEquals(KeyStroke.getKeyStroke("ctrl H"), action.getValue(Action.ACCELERATOR_KEY));
		assertNotNull(action.getValue(Action.SMALL_ICON));
		// An id with no resource entries fails in the constructor with MissingResourceException.
		assertThrows(MissingResourceException.class, () -> new AbstractSystemAction("test.unknown") {
			public void actionPerformed(ActionEvent e) {
			}
		});
	}

	@Test
	void popupFiresWithTheContextComponentAndKeepsOneModeSelected() {
		JLabel context = new JLabel();
		JPopupMenu popup = ActionManager.getDefaultInstance().getContainer(TestMenu.class)
				.createPopupMenu(new ContextSensitiveMenuProvider(context));
		// Five children in member order: Hello at 0, the separator at 1, the two modes at 2 and 3,
		// and the More submenu at 4.
		assertEquals(5, popup.getComponentCount());
		JMenuItem hello = (JMenuItem) popup.getComponent(0);
		assertEquals("Hello", hello.getText());
		assertEquals(KeyStroke.getKeyStroke("ctrl H"), hello.getAccelerator());
		assertTrue(popup.getComponent(1) instanceof JPopupMenu.Separator);
		assertEquals("More", ((JMenu) popup.getComponent(4)).getText());

		hello.doClick();
		// The event source is the label given to the menu provider, not the clicked menu item.
		assertSame(context, HelloAction.performed.getSource());

		// State actions appear as radio button items.
		JRadioButtonMenuItem a = (JRadioButtonMenuItem) popup.getComponent(2);
		JRadioButtonMenuItem b = (JRadioButtonMenuItem) popup.getComponent(3);
		StateAction modeA = (StateAction) ActionManager.getDefaultInstance().get(ModeA.class);
		StateAction modeB = (StateAction) ActionManager.getDefaultInstance().get(ModeB.class);
		// A click on B selects its action and clears A through the group; setting A on the action
		// then updates both radio items, so items follow action state in both directions.
		b.doClick();
		assertTrue(modeB.isSelected());
		assertFalse(modeA.isSelected());
		modeA.setSelected(true);
		assertTrue(a.isSelected());
		assertFalse(b.isSelected());
		assertFalse(modeB.isSelected());
	}
}
