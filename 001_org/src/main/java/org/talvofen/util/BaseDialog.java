/*
 * Base for standard dialogs that share one OK/Cancel button panel, with hook methods subclasses
 * override to react to either button. Each button runs its hook, records the dialog result, then
 * hides and disposes the dialog. The constructors only pass their arguments to the StandardDialog
 * superclass.
 */
package org.talvofen.util;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.UIManager;

public abstract class BaseDialog extends StandardDialog {
    protected BaseDialog() throws HeadlessException {
        super();
    }

    protected BaseDialog(Dialog dialog, boolean modal) throws HeadlessException {
        super(dialog, modal);
    }

    protected BaseDialog(Dialog dialog, String title) throws HeadlessException {
        super(dialog, title);
    }

    protected BaseDialog(Dialog dialog, String title, boolean modal) throws HeadlessException {
        super(dialog, title, modal);
    }

    protected BaseDialog(Dialog dialog, String title, boolean modal, GraphicsConfiguration gc) throws HeadlessException {
        super(dialog, title, modal, gc);
    }

    protected BaseDialog(Frame frame) throws HeadlessException {
        super(frame);
    }

    protected BaseDialog(Frame frame, boolean modal) throws HeadlessException {
        super(frame, modal);
    }

    protected BaseDialog(Frame frame, String title) throws HeadlessException {
        super(frame, title);
    }

    protected BaseDialog(Frame frame, String title, boolean modal) throws HeadlessException {
        super(frame, title, modal);
    }

    /**
     * Hook run when OK is pressed, before the result is recorded and the dialog is disposed, so
     * field values can still be read here. It does nothing by default.
     */
    public void okClicked() {
    }

    /**
     * Hook run when Cancel is pressed, before the cancelled result is recorded and the dialog
     * closes. It does nothing by default.
     */
    public void cancelClicked() {
    }

    public ButtonPanel createButtonPanel() {
        ButtonPanel buttonPanel = new ButtonPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

	    okButton.setName("OK");
	    cancelButton.setName("CANCEL");
        buttonPanel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);
        buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);

        // Button labels come from the look and feel's OptionPane texts, so they follow its locale.
        okButton.setAction(new AbstractAction(UIManager.getString("OptionPane.okButtonText")) {
            public void actionPerformed(ActionEvent e) {
                okClicked();
                // The result is set before setVisible(false) so that code waiting on a modal
                // dialog sees RESULT_AFFIRMED once it resumes.
                setDialogResult(RESULT_AFFIRMED);
                setVisible(false);
                dispose();
            }
        });
        cancelButton.setAction(new AbstractAction(UIManager.getString("OptionPane.cancelButtonText")) {
            public void actionPerformed(ActionEvent e) {
                cancelClicked();
                setDialogResult(RESULT_CANCELLED);
                setVisible(false);
                dispose();
            }
        });

        // Registers the button actions as the dialog's default cancel and default actions, and
        // makes OK the root pane's default button so Enter triggers it.
        setDefaultCancelAction(cancelButton.getAction());
        setDefaultAction(okButton.getAction());
        getRootPane().setDefaultButton(okButton);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        return buttonPanel;
    }
}
