package org.talvofen.project;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the projects created in this session; the last one created is the current project.
 */
public class ProjectManager {
    private static ProjectManager instance;

    private List<Project> projects = new ArrayList<Project>();

    private Project currentProject;

    public static ProjectManager getInstance() {
        if (instance == null) {
            instance = new ProjectManager();
        }
        return instance;
    }

    /**
     * Null until a project is created.
     */
    public Project getCurrentProject() {
        return currentProject;
    }

    public void addProject(Project project) {
        projects.add(project);
        currentProject = project;
    }

    public List<Project> getProjects() {
        return projects;
    }
}
