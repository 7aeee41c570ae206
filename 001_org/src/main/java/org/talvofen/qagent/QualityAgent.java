/*
 * Shows an intro dialog offering one hyperlink-style button per error level, drawn over a
 * background image. Pressing a button closes the dialog and starts the reporting flow in
 * QualityAgentStatusBarItem for a new error of that level with an empty title and message. The
 * buttons are stacked in a transparent panel placed by hand near the dialog's lower right corner.
 */
package org.talvofen.qagent;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;
import com.quarorel.layout.FillBoxLayout;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.talvofen.SimpleEdit;

public class QualityAgent extends JDialog {

    public QualityAgent() throws HeadlessException {
        super(SimpleEdit.getMainFrame(), SimpleEdit.getString("qagent.intro.title"));
        // BackgroundPanel has no layout manager, so the action panel is given its size and
        // location explicitly below.
        JPanel root = new BackgroundPanel();
        JPanel actionPanel = new JPanel(new FillBoxLayout(FillBoxLayout.Y_AXIS));
        actionPanel.setOpaque(false);
        JButton btn = createLinkButton(QualityAgentStatusBarItem.getIcon(Level.REQUEST), "qagent.intro.request");
        btn.addActionListener(new ActionHandler(Level.REQUEST));
        actionPanel.add(btn);
        btn = createLinkButton(QualityAgentStatusBarItem.getIcon(Level.WARNING), "qagent.intro.warning");
        btn.addActionListener(new ActionHandler(Level.WARNING));
        actionPanel.add(btn);
        btn = createLinkButton(QualityAgentStatusBarItem.getIcon(Level.ERROR), "qagent.intro.error");
        btn.addActionListener(new ActionHandler(Level.ERROR));
        actionPanel.add(btn);
        btn = createLinkButton(QualityAgentStatusBarItem.getIcon(Level.FATAL), "qagent.intro.fatal");
        btn.addActionListener(new ActionHandler(Level.FATAL));
        actionPanel.add(btn);
        root.add(actionPanel);
        actionPanel.setSize(actionPanel.getPreferredSize());
        // The panel ends 50 pixels short of the right and bottom edges of the 420 by 300 size set
        // below; a preferred size of 200 by 120, for example, gives a location of (170, 130).
        actionPanel.setLocation(420 - actionPanel.getWidth() - 50, 300 - actionPanel.getHeight() - 50);
        getContentPane().add(root);
        setSize(new Dimension(420, 300));
        setResizable(false);
        JideSwingUtilities.globalCenterWindow(this);
    }

    /**
     * Builds a hyperlink-style button whose text is the resource string for id, in white so it
     * stands out on the background image.
     */
    protected JButton createLinkButton(Icon ico, String id) {
        JideButton button = new JideButton(SimpleEdit.getString(id), ico);
        button.setButtonStyle(JideButton.HYPERLINK_STYLE);
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setForeground(MetalLookAndFeel.getWhite());
        return button;
    }

    private class ActionHandler implements ActionListener {
        /**
         * Built once per handler, so every press of the same button reports an error object with
         * the same level and empty title and message.
         */
        private Error error;

        public ActionHandler(Level level) {
            error = new DefaultError("", "", level);
        }

        public void actionPerformed(ActionEvent e) {
            // The intro dialog is disposed before reportError opens its own dialog and waits for
            // it.
            QualityAgent.this.dispose();
            QualityAgentStatusBarItem.reportError(error);
        }
    }

    private class BackgroundPanel extends JPanel {
        private Icon img;

        /**
         * The panel takes the image's size as both size and preferred size, and paintComponent
         * draws the image at the top left over the normal background.
         */
        public BackgroundPanel() {
            setLayout(null);
            img = SimpleEdit.getIcon("/org/talvofen/qagent/qagent.png");
            setOpaque(true);
            setSize(img.getIconWidth(), img.getIconHeight());
            setPreferredSize(getSize());
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            img.paintIcon(this, g, 0, 0);
        }
    }
}
