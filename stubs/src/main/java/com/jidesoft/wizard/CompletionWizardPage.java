/*
 * Stand-in for the CompletionWizardPage of the commercial JIDE Dialogs; not the real class. The
 * closing page of a wizard, telling in its banner what the wizard has done.
 */
package com.jidesoft.wizard;

public class CompletionWizardPage extends DefaultWizardPage {
    public CompletionWizardPage(String title, String description) {
        super(title, description);
    }
}
