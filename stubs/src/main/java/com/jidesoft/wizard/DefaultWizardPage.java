/*
 * Stand-in for the DefaultWizardPage of the commercial JIDE Dialogs; not the real class. A page
 * (jide-oss's AbstractDialogPage) with a banner of its title and description above a content
 * panel that subclasses fill in initContentPane() through addComponent(), top to bottom.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class DefaultWizardPage extends AbstractDialogPage {
    private JPanel contentPane;

    public DefaultWizardPage(String title) {
        super(title);
    }

    public DefaultWizardPage(String title, String description) {
        super(title, description);
    }

    /**
     * Builds the page when it is first shown.
     */
    public void lazyInitialize() {
        setLayout(new BorderLayout());
        add(new BannerPanel(getTitle(), getDescription()), BorderLayout.PAGE_START);
        initContentPane();
    }

    /**
     * Makes the content panel; subclasses call this first, then add their components.
     */
    protected void initContentPane() {
        contentPane = new JPanel();
        contentPane.setLayout(new JideBoxLayout(contentPane, JideBoxLayout.Y_AXIS, 6));
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(contentPane, BorderLayout.CENTER);
    }

    /**
     * Adds the component below the others, at its preferred height.
     */
    public void addComponent(Component component) {
        contentPane.add(component, JideBoxLayout.FIX);
    }
}
