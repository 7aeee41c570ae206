/*
 * Walks the new-project wizard as a user would, with a category holding one creator, and checks
 * that finishing it makes the project folder and leaves the project current and listed in the
 * ProjectManager. The category is registered with Lookup only for this test and unregistered in
 * the finally block. The action starts with invokeLater because the wizard is modal, and the test
 * then polls for the shown WizardDialog and presses its buttons by name on the event thread.
 */
package org.talvofen.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.wizard.WizardDialog;
import com.quarorel.action.ActionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvofen.Lookup;
import org.talvofen.Started;
import org.talvofen.project.actions.NewProjectAction;
import org.talvofen.vfs.VFSDirectory;

class NewProjectActionTest {
    @TempDir
    File folder;

    @Test
    void wizardCreatesTheProjectFolderAndTheManagerKeepsIt() throws Exception {
        Started.program();
        // The creator builds a plain Project from the name and folder the wizard gathers.
        ProjectCreator creator = new ProjectCreator("Plain project") {
            protected Project createProject(String projectName, VFSDirectory directory) {
                return new Project(projectName, directory);
            }
        };
        ProjectCategory category = new ProjectCategory("Plain");
        category.addProjectCreator(creator);
        Lookup.getDefault().register(ProjectCategory.class, category);
        try {
            // invokeLater rather than invokeAndWait, which would block until the modal wizard
            // closed.
            SwingUtilities.invokeLater(() -> ActionManager.getDefaultInstance().get(NewProjectAction.class).actionPerformed(null));
            WizardDialog wizard = null;
            // Polls every 100 ms for at most 100 rounds, about ten seconds.
            for (int i = 0; wizard == null && i < 100; i++) {
                Thread.sleep(100);
                for (Window window : Window.getWindows())
                    if (window instanceof WizardDialog && window.isShowing())
                        wizard = (WizardDialog) window;
            }
            // A final copy, so the lambda below can use the dialog.
            WizardDialog dialog = wizard;
            SwingUtilities.invokeAndWait(() -> {
                // the first type is chosen when the page opens, so Next turns to its pages
                press(dialog, "NEXT");
                // The first type's pages hold two text fields.
                assertEquals(2, find(dialog, JTextField.class).size());
                press(dialog, "BACK");
                // Next with no type chosen turns to the last page and back leaves the pages whole
                for (JList list : find(dialog, JList.class))
                    list.clearSelection();
                press(dialog, "NEXT");
                press(dialog, "BACK");
                // the newest category's creators are listed first
                for (JList list : find(dialog, JList.class))
                    list.setSelectedValue(creator, false);
                press(dialog, "NEXT");
                List<JTextField> fields = find(dialog, JTextField.class);
                // Fields in component order: the project name, then the folder it goes under.
                fields.get(0).setText("demo");
                fields.get(1).setText(folder.getPath());
                press(dialog, "NEXT");
                press(dialog, "FINISH");
            });
        } finally {
            Lookup.getDefault().unregister(ProjectCategory.class, category);
        }
        // Finishing made a "demo" folder inside the chosen folder.
        assertTrue(new File(folder, "demo").isDirectory());
        Project project = ProjectManager.getInstance().getCurrentProject();
        assertEquals("demo", project.getName());
        assertTrue(ProjectManager.getInstance().getProjects().contains(project));
    }

    /**
     * Looks the button up by name in the wizard's button panel; doClick runs its listeners at once
     * on this thread.
     */
    private static void press(WizardDialog wizard, String button) {
        ((AbstractButton) wizard.getButtonPanel().getButtonByName(button)).doClick();
    }

    /**
     * Collects every component of the type in tree order, without looking inside a component that
     * already matched.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            else if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }
}
