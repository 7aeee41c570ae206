package org.talvofen.project;

import com.jidesoft.dialog.PageList;
import com.jidesoft.wizard.DefaultWizardPage;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.talvofen.SimpleEdit;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.file.LocalFileSystem;

/**
 * Creates one type of project for the new-project wizard. Its page asks for the project's name
 * and the folder to put it in; leaving that page with Next creates the project.
 */
public abstract class ProjectCreator {
    private String name;

    protected ProjectCreator(String name) {
        this.name = name;
    }

    public void addPages(PageList pages) {
        pages.append(new ProjectPage(pages));
    }

    /**
     * Makes the project folder, named as the project, inside the given folder, creates the
     * project there and hands it to the ProjectManager.
     */
    public Project create(String projectName, String folder) {
        VFSDirectory directory = LocalFileSystem.getInstance().createDirectory(new File(folder, projectName).getPath());
        Project project = createProject(projectName, directory);
        ProjectManager.getInstance().addProject(project);
        return project;
    }

    /**
     * Creates the project of this creator's type in its existing directory.
     */
    protected abstract Project createProject(String projectName, VFSDirectory directory);

    /**
     * The wizard's creator list shows the name.
     */
    public String toString() {
        return name;
    }

    private class ProjectPage extends DefaultWizardPage implements ListDataListener {
        private PageList pages;
        private JTextField nameField = new JTextField();
        private JTextField folderField = new JTextField(System.getProperty("user.home"));

        public ProjectPage(PageList pages) {
            super(SimpleEdit.getString("project.wizard.pages.project"));
            this.pages = pages;
            // The page list changes its selection whenever the wizard turns a page.
            pages.addListDataListener(this);
        }

        @Override
        protected void initContentPane() {
            super.initContentPane();

            JButton browse = new JButton(SimpleEdit.getString("project.wizard.pages.project.browse"));
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser(folderField.getText());
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    if (chooser.showOpenDialog(ProjectPage.this) == JFileChooser.APPROVE_OPTION)
                        folderField.setText(chooser.getSelectedFile().getPath());
                }
            });
            JPanel folder = new JPanel(new BorderLayout(5, 5));
            folder.add(folderField, BorderLayout.CENTER);
            folder.add(browse, BorderLayout.LINE_END);

            JPanel root = new JPanel(new GridLayout(4, 1, 5, 5));
            root.add(new JLabel(SimpleEdit.getString("project.wizard.pages.project.name")));
            root.add(nameField);
            root.add(new JLabel(SimpleEdit.getString("project.wizard.pages.project.folder")));
            root.add(folder);
            addComponent(root);
        }

        /**
         * Creates the project when the wizard moves from this page to the one after it. A page
         * taken off the list again does nothing.
         */
        public void contentsChanged(ListDataEvent e) {
            int index = pages.getIndexOf(this);
            if (index >= 0 && pages.getCurrentPage() == pages.getElementAt(index + 1))
                create(nameField.getText(), folderField.getText());
        }

        public void intervalAdded(ListDataEvent e) {
        }

        public void intervalRemoved(ListDataEvent e) {
        }
    }
}
