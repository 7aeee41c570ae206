/*
 * Shows one content component centred in a transparent panel that temporarily replaces a window's
 * glass pane, so it floats over that window. setVisible swaps this panel in or out and saves and
 * restores both the old glass pane and the root pane's default button. The content panel must be
 * set before the panel is shown or laid out, because both steps use it. ask shows the panel, then
 * waits inside a Foxtrot job while the event thread keeps dispatching events. The wait ends when
 * cancel, close or setValue stores a value other than -1, and ask returns that value.
 */
package org.talvofen.util;

import foxtrot.Job;
import foxtrot.Worker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

public class GlassPaneDialog extends JPanel {

	private RootPaneContainer rootPaneContainer;
	private Component oldGlassPane;
	private Component contentPanel;
	/**
	 * When true, a click on the overlay outside the content cancels the panel.
	 */
	private boolean disposeOnClick = true; 

	/**
	 * The root pane's default button from before showing, put back on hide.
	 */
	private JButton oldDefaultButton;

	public GlassPaneDialog (RootPaneContainer rootPaneContainer) {
		this (rootPaneContainer, null);
	}

	public GlassPaneDialog (RootPaneContainer rootPaneContainer, Component contentPanel) {
		// A null content is ignored, so the one-argument constructor leaves contentPanel null
		// until setContentPanel is called.
		setContentPanel (contentPanel);

		this.rootPaneContainer = rootPaneContainer;

		addMouseListener(new ClickHandler());

		setLayout (new CenteredLayout ());
		// Calls the superclass directly, because the override would see a visible JPanel and
		// install the saved (still null) glass pane.
		super.setVisible (false);
		setOpaque (false);
	}

	public void setVisible (boolean visible) {
		// Repeated calls with the same state return here, so the saved glass pane is never
		// overwritten by this panel itself.
		if (visible == isVisible ())
			return;

		if (visible) {
			oldGlassPane = rootPaneContainer.getGlassPane ();
			rootPaneContainer.setGlassPane (this);

			if (contentPanel instanceof DefaultButtonContainer) {
				oldDefaultButton = rootPaneContainer.getRootPane ().getDefaultButton ();
				rootPaneContainer.getRootPane ().setDefaultButton (((DefaultButtonContainer) contentPanel).getDefaultButton ());
			}
		} else {
			rootPaneContainer.setGlassPane (oldGlassPane);
			if (oldDefaultButton != null)
				rootPaneContainer.getRootPane ().setDefaultButton (oldDefaultButton);
		}
		super.setVisible (visible);
		// Focus moves to the content after hiding as well as after showing.
		contentPanel.requestFocus ();
	}

	public void cancel () {
		setVisible (false);
		// Storing the value after hiding ends the wait in ask with CANCEL_VALUE.
		value = CANCEL_VALUE;
	}

	public void close () {
		close (OK_VALUE);
	}

	public void close (int val) {
		setVisible (false);
		value = val;
	}
	
	public boolean isDisposeOnClick () {
		return disposeOnClick;
	}
	
	public void setDisposeOnClick (boolean disposeOnClick) {
		this.disposeOnClick = disposeOnClick;
	}

	public Component getContentPanel ()
	{
		return contentPanel;
	}
	
	public void setContentPanel (Component contentPanel) {
		if (contentPanel == null) {
			return;
		}

		if (this.contentPanel != null) {
			remove (this.contentPanel);
		}

		this.contentPanel = contentPanel;
		add (contentPanel);
	}

	private class ClickHandler extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e) {
			if (disposeOnClick) {
				// A click that lands on the content child returns here; only clicks on the bare
				// overlay cancel.
				if (getComponentAt(e.getPoint()) == contentPanel)
					return;
				cancel ();
			}
		}
	}

	private class CenteredLayout implements LayoutManager {
		public void addLayoutComponent (String name, Component comp) {}
		public void removeLayoutComponent (Component comp) {}

		public Dimension preferredLayoutSize (Container parent) {
			return contentPanel.getPreferredSize ();
		}

		@Override
		public Dimension minimumLayoutSize (Container parent) {
			return contentPanel.getMinimumSize ();
		}

		@Override
		public void layoutContainer (Container parent) {
			Dimension preferredSize = contentPanel.getPreferredSize();
			Dimension size = parent.getSize ();
			// Places the content at its preferred size in the middle of the parent; for a parent
			// of 800x600 and content of 300x200, the bounds are x 250, y 200.
			contentPanel.setBounds(size.width/2 - preferredSize.width/2, size.height/2 - preferredSize.height/2,
					preferredSize.width, preferredSize.height);
		}
	}
	


	/**
	 * -1 means no answer yet; ask keeps waiting while the field holds it, and volatile makes
	 * writes from the event thread visible to the waiting job.
	 */
	private volatile int value = -1 ;

	static public final int CANCEL_VALUE = 0;
	static public final int OK_VALUE = 1;
	static public final int NO_VALUE = 2;

	public int ask () {
		setVisible(true);
		// Resets any earlier answer, so only a close, cancel or setValue made after this point
		// ends the wait.
		value = -1 ;

		return (Integer)Worker.post(new Job() {
	         public Object run() {
	        	 while (value == -1) { 
	        		 // wait here
	        	 }
	        	 return value;
	         }
	     });
	}

	public void setValue (int value) {
		this.value = value;
	}

	public int getValue () {
		return value;
	}

	public RootPaneContainer getRootPaneContainer () {
		return rootPaneContainer;
	}
}
