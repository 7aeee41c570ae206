/*
 * Base for document tabs that edit one VFSFile. It keeps the file, mirrors the file's path and
 * name in the panel's document name, title and tooltip, and records dirty state as the tab icon.
 * Subclasses supply save(). saveAs() asks for a target, switches to it through setFile and then
 * calls save. The tab callbacks turn activation and closing into application events, and closing a
 * dirty tab asks the user whether to save first.
 */
package org.talvofen.editor;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentComponentListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.talvofen.SimpleEdit;
import org.talvofen.event.EditorClosedEvent;
import org.talvofen.event.SelectedEditorChangedEvent;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;

public abstract class AbstractEditor extends DocumentComponent implements DocumentComponentListener {

    /**
     * Null until a file is opened or chosen through saveAs; subclasses use null to mean untitled.
     */
    protected VFSFile file;

    public AbstractEditor(JComponent component, String id, String title) {
        super(component, id, title);
    }

    public VFSFile getFile() {
        return file;
    }

    /**
     * f must not be null. The panel document is renamed from the current name to the file's path
     * string before the title and tooltip follow.
     */
    public void setFile(VFSFile f) {
        file = f;
        SimpleEdit.getEditorPanel().renameDocument(getName(), file.toString());
        setTitle(file.getName());
        setTooltip(file.toString());
    }

    public boolean isSaveable() {
        return true;
    }

    public abstract void save();

    public void saveAs() {
        if(!isSaveable()) {
            return;
        }
        VFSEntry entry;
        // Starts the dialog in the current file's folder when there is one, otherwise with no
        // start location.
        if (file != null) {
            entry = SimpleEdit.showSaveDialog(file.getParent());
        } else {
            entry = SimpleEdit.showSaveDialog();
        }
        // A cancelled dialog or a chosen entry that is not a VFSFile ends the call with nothing
        // changed.
        if (entry == null || !(entry instanceof VFSFile)) {
            return;
        }
        // Only when an earlier file existed does the status bar report it, by its old name, before
        // the switch.
        if (file != null) {
            SimpleEdit.setProgressStatus("editor.vfs.renaming", file.getName());
            SimpleEdit.setIndeterminate(true);
            SimpleEdit.setStatus("editor.vfs.renamed", file.getName());
        }
        // setFile must come before save so that save writes to the newly chosen file.
        setFile((VFSFile) entry);
        save();
    }

    /**
     * Dirty state lives in the tab icon alone here: the editor is dirty exactly when the icon is
     * the DIRTY_ICON object, compared by identity.
     */
    public boolean isDirty() {
        return (getIcon() == DIRTY_ICON);
    }

    /**
     * One shared instance loaded from the classpath; isDirty's identity check depends on every
     * dirty tab getting this same object.
     */
    public static Icon DIRTY_ICON = new ImageIcon(CodeEditor.class.getResource("/16x16/actions/revert.png"));

    /**
     * Changes should go through here, since setting the icon alone would skip the panel's
     * updateDocument refresh of the tab.
     */
    public void setDirty(boolean dirty) {
        if (dirty) {
            setIcon(DIRTY_ICON);
        } else {
            setIcon(null);
        }
        SimpleEdit.getEditorPanel().updateDocument(getName());
    }

    /**
     * Activation is published as an application event, with this editor passed as both constructor
     * arguments.
     */
    public void documentComponentActivated(DocumentComponentEvent documentComponentEvent) {
        SimpleEdit.fireApplicationEvent(new SelectedEditorChangedEvent(this, this));
    }

    public void documentComponentOpened(DocumentComponentEvent documentComponentEvent) {
    }

    /**
     * Published after the tab has closed, unlike the veto logic in documentComponentClosing below.
     */
    public void documentComponentClosed(DocumentComponentEvent documentComponentEvent) {
        SimpleEdit.fireApplicationEvent(new EditorClosedEvent(this, this));
    }

    public void documentComponentClosing(DocumentComponentEvent documentComponentEvent) {
        // Cancel vetoes the close. Yes saves first and vetoes it when the editor is still dirty, as
        // after a cancelled save dialog; every other answer lets the tab close without saving.
        if (isDirty()) {
            int result = JOptionPane.showConfirmDialog(SimpleEdit.getMainFrame(), SimpleEdit.getString("confirm.editorclose"));
            switch (result) {
                case JOptionPane.CANCEL_OPTION:
                    setAllowClosing(false);
                    break;
                case JOptionPane.YES_OPTION:
                    save();
                    setAllowClosing(!isDirty());
                    break;
            }
        }
    }

    public void documentComponentDeactivated(DocumentComponentEvent documentComponentEvent) {
    }

    public void documentComponentMoved(DocumentComponentEvent documentComponentEvent) {
    }

    public void documentComponentMoving(DocumentComponentEvent documentComponentEvent) {
    }
}
