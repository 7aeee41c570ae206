/*
 * Stand-in for the WizardDialog of the commercial JIDE Dialogs; not the real class. Steps through
 * the pages of its PageList (jide-oss) with Back, Next, Finish and Cancel buttons in a jide-oss
 * ButtonPanel, named BACK, NEXT, FINISH and CANCEL. Turning a page makes it the current page of
 * the page list. The dialog's own button handlers are registered first, so a listener that a page
 * adds to a button hears the press before the dialog turns the page.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.ButtonResources;
import com.jidesoft.dialog.PageList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WizardDialog extends JDialog {
    private final ButtonPanel buttonPanel = new ButtonPanel();
    private final JPanel pagePanel = new JPanel(new BorderLayout()) {
        // pages get at least 480 x 300 pixels
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            return new Dimension(Math.max(size.width, 480), Math.max(size.height, 300));
        }
    };
    private final JButton back = createButton(ButtonNames.BACK, "Button.back");
    private final JButton next = createButton(ButtonNames.NEXT, "Button.next");
    private final JButton finish = createButton(ButtonNames.FINISH, "Button.finish");
    private final JButton cancel = createButton(ButtonNames.CANCEL, "Button.cancel");
    private PageList pageList;

    /**
     * A modal dialog over the active window.
     */
    public WizardDialog() {
        super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        back.addActionListener(e -> turnPage(-1));
        next.addActionListener(e -> turnPage(1));
        finish.addActionListener(e -> dispose());
        cancel.addActionListener(e -> dispose());
        buttonPanel.addButton(back, ButtonPanel.AFFIRMATIVE_BUTTON);
        buttonPanel.addButton(next, ButtonPanel.AFFIRMATIVE_BUTTON);
        buttonPanel.addButton(finish, ButtonPanel.AFFIRMATIVE_BUTTON);
        buttonPanel.addButton(cancel, ButtonPanel.CANCEL_BUTTON);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
    }

    private static JButton createButton(String name, String key) {
        ResourceBundle texts = ButtonResources.getResourceBundle(Locale.getDefault());
        JButton button = new JButton(texts.getString(key));
        button.setName(name);
        if (texts.containsKey(key + ".mnemonic")) {
            button.setMnemonic(texts.getString(key + ".mnemonic").charAt(0));
        }
        return button;
    }

    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    /**
     * Shows the first page.
     */
    public void setPageList(PageList pages) {
        pageList = pages;
        pages.setCurrentPage(pages.getPage(0));
        showCurrentPage();
    }

    public AbstractDialogPage getCurrentPage() {
        return pageList.getCurrentPage();
    }

    /**
     * Centres the dialog over its owner as well.
     */
    public void pack() {
        super.pack();
        setLocationRelativeTo(getOwner());
    }

    private void turnPage(int step) {
        int index = pageList.getIndexOf(getCurrentPage()) + step;
        if (index >= 0 && index < pageList.getPageCount()) {
            pageList.setCurrentPage(pageList.getPage(index));
            showCurrentPage();
        }
    }

    private void showCurrentPage() {
        AbstractDialogPage page = getCurrentPage();
        int index = pageList.getIndexOf(page);
        page.initialize();
        pagePanel.removeAll();
        pagePanel.add(page, BorderLayout.CENTER);
        back.setEnabled(index > 0);
        next.setEnabled(index < pageList.getPageCount() - 1);
        finish.setEnabled(index == pageList.getPageCount() - 1);
        // a larger page makes the dialog grow
        Dimension wanted = getPreferredSize();
        if (isShowing() && (wanted.width > getWidth() || wanted.height > getHeight())) {
            setSize(Math.max(wanted.width, getWidth()), Math.max(wanted.height, getHeight()));
        }
        pagePanel.revalidate();
        pagePanel.repaint();
    }
}
