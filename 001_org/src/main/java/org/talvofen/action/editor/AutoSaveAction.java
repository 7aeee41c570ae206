/*
 * Saves open editors on a repeating Swing timer and also whenever an editor-closed application
 * event arrives. The toggle state comes from the "core" registry when the action is built.
 * setSelected starts or stops the timer to match that state. itemStateChanged updates the state
 * from a toggle button and writes it back to the registry.
 */
package org.talvofen.action.editor;

import com.jidesoft.document.DocumentComponent;
import com.quarorel.action.ActionGroup;
import com.quarorel.action.StateAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorClosedEvent;

public class AutoSaveAction extends SystemAction implements StateAction,
        ApplicationListener
{
    /**
     * Mirrors whether the timer should run; setSelected keeps the two in step.
     */
    private boolean selected;
    private Timer autoSaveTimer;

    public AutoSaveAction()
    {
        super("editor.autosave");
        Registry reg = Registry.getInstance("core");
        // The delay is in milliseconds, so the default of 15000 saves every 15 seconds. It is read
        // only once, here.
        autoSaveTimer = new Timer(reg.getInt("autosave.delay", 15000),
                new AutoSaveHandler());
        // The timer must be created before this call, because setSelected starts or stops it.
        setSelected(reg.is("autosave.enabled", false));
        SimpleEdit.addApplicationListener(EditorClosedEvent.class, this);
    }

    /**
     * Does nothing; the state changes arrive through itemStateChanged instead.
     */
    public void actionPerformed(ActionEvent e)
    {
    }

    public void setGroup(ActionGroup actionGroup)
    {
    }

    public ActionGroup getGroup()
    {
        return null;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
        // Checking isRunning makes repeated calls with the same value harmless.
        if (selected && !autoSaveTimer.isRunning())
            autoSaveTimer.start();
        else if (!selected && autoSaveTimer.isRunning())
            autoSaveTimer.stop();
    }

    public void itemStateChanged(ItemEvent e)
    {
        setSelected(((AbstractButton) e.getItem()).isSelected());
        // read at the next start; the registry is stored at shutdown
        Registry.getInstance("core").put("autosave.enabled", Boolean.valueOf(selected));
    }

    private void handleAutoSaveInvoked()
    {
        EditorPanel panel = SimpleEdit.getEditorPanel();
        // Walks every open document by index, from the last one to the first.
        for (int i = panel.getDocumentCount() - 1; i >= 0; i--)
        {
            DocumentComponent doc = panel.getDocument(panel
                    .getDocumentNameAt(i));
            if (doc instanceof AbstractEditor)
            {
                AbstractEditor editor = (AbstractEditor) doc;
                // Only editors that have a file, unsaved changes and are saveable get written. New
                // unsaved buffers are skipped.
                if (editor.getFile() != null && editor.isDirty()
                        && editor.isSaveable())
                    editor.save();
            }
        }
    }

    /**
     * Registered only for EditorClosedEvent, so every close saves all other dirty editors too.
     */
    public void handleEvent(ApplicationEvent event)
    {
        handleAutoSaveInvoked();
    }

    private class AutoSaveHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            handleAutoSaveInvoked();
        }

    }
}
