/*
 * Runs a wizard that creates a new project: a first page to choose a project type, a completion
 * page, and between them the pages that the chosen type supplies. The chooser page lists the
 * project categories found through Lookup and, beside them, the creators of the selected category;
 * choosing another category swaps the creator list's contents. The wizard and the chooser page
 * share one PageList, and pressing Next on the chooser rebuilds that list, so the chooser must
 * stay at index 0 and the completion page last.
 */
package org.talvofen.project.actions;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;
import com.jidesoft.wizard.CompletionWizardPage;
import com.jidesoft.wizard.DefaultWizardPage;
import com.jidesoft.wizard.WizardDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.talvofen.Lookup;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.project.ProjectCategory;
import org.talvofen.project.ProjectCreator;
import org.talvofen.util.ListModelWrapper;

public class NewProjectAction extends SystemAction {

    public NewProjectAction() {
        super("project.new");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final WizardDialog wizard = new WizardDialog();
        final PageList pages = new PageList();
        // The chooser page gets the wizard and the page list so that its Next listener can edit
        // the list later; it must be appended first, as that listener keeps only index 0.
        pages.append(new ProjectCreatorChooserPage(wizard, pages));
        pages.append(new CompletionWizardPage(
                SimpleEdit.getString("project.wizard.pages.completion.title"),
                SimpleEdit.getString("project.wizard.pages.completion.description")));
        wizard.setPageList(pages);
        wizard.pack();
        wizard.setResizable(false);
        wizard.setVisible(true);
    }

    private class ProjectCreatorChooserPage extends DefaultWizardPage implements ListSelectionListener {
        private JList creatorList;

        public ProjectCreatorChooserPage(final WizardDialog wizard, final PageList pages) {
            super(SimpleEdit.getString("project.wizard.pages.choosecreator"));
            // The wizard's Next button is shared by every page, so the listener checks on each
            // press that this page is current before touching the page list.
            AbstractButton btn = (AbstractButton) wizard.getButtonPanel().getButtonByName("NEXT");
            btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(wizard.getCurrentPage() == ProjectCreatorChooserPage.this) {
                        ProjectCreator creator = (ProjectCreator) creatorList.getSelectedValue();
                        // The chosen creator contributes its own pages to the shared page list,
                        // which the wizard walks after this page. The pages after this one are
                        // dropped first and the completion page is appended again, so it stays
                        // last and a creator chosen anew replaces the earlier one's pages. With
                        // no type chosen the pages stay as they are.
                        if(creator != null) {
                            // The completion page is read from the end before the list is cut down
                            // to one page; this holds only because the append below always puts it
                            // back last.
                            AbstractDialogPage completion = pages.getPage(pages.getPageCount() - 1);
                            while(pages.getPageCount() > 1)
                                pages.remove(pages.getPage(1));
                            creator.addPages(pages);
                            pages.append(completion);
                        }
                    }
                }
            });
        }

        @Override
        protected void initContentPane() {
            super.initContentPane();

            JPanel root = new JPanel(new BorderLayout(5, 5));
            // The code expects at least one category, since the creator list is filled from
            // cats.get(0).
            List<ProjectCategory> cats = Lookup.getDefault().lookupAll(
                    ProjectCategory.class);
            JList categoryList = new JList(new ListModelWrapper(cats));
            categoryList.addListSelectionListener(this);
            creatorList = new JList(new ListModelWrapper(
                    cats.get(0).getProjectCreators()));
            // The first type is chosen from the start, so Next leads to its pages.
            creatorList.setSelectedIndex(0);
            // The category column is shown only with two or more categories; with a single
            // category only its creators appear.
            if (cats.size() > 1)
                root.add(categoryList, BorderLayout.BEFORE_LINE_BEGINS);
            root.add(creatorList, BorderLayout.CENTER);
            addComponent(root);
        }

        /**
         * The creator JList keeps its ListModelWrapper, and only the wrapped list is replaced with
         * the creators of the category just selected in the list that fired the event.
         */
        public void valueChanged(ListSelectionEvent e) {
            ListModelWrapper listModelWrapper = (ListModelWrapper) creatorList
                    .getModel();
            ProjectCategory projectCategory = (ProjectCategory) ((JList) e
                    .getSource()).getSelectedValue();
            listModelWrapper.setList(projectCategory.getProjectCreators());
        }
    }
}
