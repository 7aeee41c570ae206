package org.talvofen.project;

import org.talvofen.vfs.VFSDirectory;

/**
 * A project: a name and the directory its files live in. Subclasses such as PHPProject add the
 * support of their type.
 */
public class Project {
    private String name;
    private VFSDirectory directory;

    public Project(String projectName, VFSDirectory baseDirectory) {
        name = projectName;
        directory = baseDirectory;
    }

    public String getName() {
        return name;
    }

    public VFSDirectory getDirectory() {
        return directory;
    }

    public String toString() {
        return name;
    }
}
