package org.talvofen.project;

import java.util.ArrayList;
import java.util.List;

import org.talvofen.ServiceProvider;

/**
 * A group of project creators offered by the new-project wizard. A category is registered with
 * the Lookup under ProjectCategory.class and serves itself.
 */
public class ProjectCategory implements ServiceProvider {
    private String name;

    private List<ProjectCreator> creators = new ArrayList<ProjectCreator>();

    public ProjectCategory(String name) {
        this.name = name;
    }

    public void addProjectCreator(ProjectCreator creator) {
        creators.add(creator);
    }

    public List<ProjectCreator> getProjectCreators() {
        return creators;
    }

    public Object getService(Object context) {
        return this;
    }

    /**
     * The wizard's category list shows the name.
     */
    public String toString() {
        return name;
    }
}
