/*
 * Main application window. The constructor only creates the editor panel and sets the docking
 * profile key, so init must be called afterwards to build the menu bar, the toolbars, the editor
 * workspace, the dockable tool windows and the status bar. The saved layout is loaded last, once
 * those bars and frames exist. The undo and redo actions mirror the docking manager's undo
 * history, and a request to close the window is routed to SimpleEdit.exit.
 */
package org.talvofen;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.status.MemoryStatusBarItem;
import com.jidesoft.status.ProgressStatusBarItem;
import com.jidesoft.status.StatusBar;
import com.jidesoft.status.TimeStatusBarItem;
import com.jidesoft.swing.JideBoxLayout;
import com.quarorel.action.ActionManager;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.core.RedoDockAction;
import org.talvofen.action.core.UndoDockAction;
import org.talvofen.action.menu.MenuBarActionContainer;
import org.talvofen.action.menu.ViewMenuAction;
import org.talvofen.action.toolbar.EditorToolbarAction;
import org.talvofen.action.toolbar.FileToolbarAction;
import org.talvofen.editor.EditorPanel;
import org.talvofen.editor.EncodingStatusBarItem;
import org.talvofen.html.HTMLHelperDockable;
import org.talvofen.macroconsole.MacroConsole;
import org.talvofen.php.PHPHelperDockable;
import org.talvofen.qagent.QualityAgentStatusBarItem;
import org.talvofen.structure.StructureBrowser;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.VFSDockablePanel;

public class MainFrame extends DefaultDockableBarDockableHolder {
    private EditorPanel editorPanel;
    private StatusBar statusBar;
    private ProgressStatusBarItem progressItem;

    public MainFrame() {
        super(SimpleEdit.getString("mainframe.title"));
        // The frame does not close itself. WindowCloseHandler sends the close request to
        // SimpleEdit.exit instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler());
        editorPanel = new EditorPanel();
        // use docking default layout configuration
        getDockableBarManager().setProfileKey("core.mainframe");
    }

    /**
     * The layout is loaded only after every bar and frame has been added, so the saved layout is
     * applied to components that already exist.
     */
    public void init() {
        initMenuBar();
        initToolBars();
        getDockingManager().getWorkspace().add(editorPanel);
        initDockables();
        initStatusBar();
        // restore the saved layout
        getLayoutPersistence().loadLayoutData();
    }

    public EditorPanel getEditorPanel() {
        return editorPanel;
    }

    public ProgressStatusBarItem getProgressItem() {
        return progressItem;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    protected void initStatusBar() {
        statusBar = new StatusBar();
        progressItem = new ProgressStatusBarItem();
        // The progress item takes the width left over (VARY), while the other items are FLEXIBLE.
        statusBar.add(progressItem, JideBoxLayout.VARY);
        statusBar.add(new EncodingStatusBarItem(), JideBoxLayout.FLEXIBLE);
        statusBar.add(new QualityAgentStatusBarItem(), JideBoxLayout.FLEXIBLE);
        statusBar.add(new TimeStatusBarItem(), JideBoxLayout.FLEXIBLE);
        statusBar.add(new MemoryStatusBarItem(), JideBoxLayout.FLEXIBLE);
        getContentPane().add(statusBar, BorderLayout.AFTER_LAST_LINE);
    }

    protected void initDockables() {
        DockingManager manager = getDockingManager();
        manager.setDoubleClickAction(DockingManager.DOUBLE_CLICK_TO_MAXIMIZE);
        // Only ten docking layout edits can be undone. Every new edit refreshes the enabled state
        // and labels of the undo and redo actions.
        manager.setUndoLimit(10);
        manager.addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
                updateUndoItems();
            }
        });
        // Starts the file browser at the last opened path stored in the "core" registry, or at the
        // user's home directory. If that path names a file, its parent directory is used, which
        // the cast below relies on.
        VFSEntry entry = LocalFileSystem.getInstance().getEntry(Registry.getInstance("core").getString("lastopendir", System.getProperty("user.home")));
        if(!(entry instanceof VFSDirectory)) {
            entry = entry.getParent();
        }
        VFSDockablePanel fileSystemDockable = new VFSDockablePanel("filesystembrowser", LocalFileSystem.getInstance(), (VFSDirectory)entry);
        fileSystemDockable.setTitle(SimpleEdit.getString("filesystembrowser"));
        fileSystemDockable.setTabTitle(SimpleEdit.getString("filesystembrowser"));
        manager.addFrame(fileSystemDockable);
        // The other tool windows come from WindowManager.get, keyed by their class.
        manager.addFrame(WindowManager.get(PHPHelperDockable.class));
        manager.addFrame(WindowManager.get(HTMLHelperDockable.class));
        manager.addFrame(WindowManager.get(MacroConsole.class));
        manager.addFrame(WindowManager.get(StructureBrowser.class));
        // Syncs the undo and redo actions once before any edit happens, then lets the view menu
        // reflect the frames now registered with the docking manager.
        updateUndoItems();
        ((ViewMenuAction)ActionManager.getDefaultInstance().get(ViewMenuAction.class)).updateWindowState(manager);
    }

    /**
     * Copies canUndo and canRedo into the actions' enabled flags, and the undo manager's
     * presentation names into their labels. It runs from initDockables and after every undoable
     * docking edit.
     */
    public void updateUndoItems() {
        UndoManager undos = getDockingManager().getUndoManager();
        ActionManager manager = ActionManager.getDefaultInstance();
        Action undo = manager.get(UndoDockAction.class);
        Action redo = manager.get(RedoDockAction.class);
        undo.setEnabled(undos.canUndo());
        undo.putValue(Action.NAME, undos.getUndoPresentationName());
        redo.setEnabled(undos.canRedo());
        redo.putValue(Action.NAME, undos.getRedoPresentationName());
    }

    protected void initMenuBar() {
        // The menu bar is built by the container registered for MenuBarActionContainer, and the
        // result is cast to CommandMenuBar.
        CommandMenuBar menuBar = (CommandMenuBar)ActionManager.getDefaultInstance().getContainer(MenuBarActionContainer.class).createMenuBar();
        menuBar.setStretch(true);
        menuBar.setInitSide(1);
        menuBar.setInitIndex(1);
        getDockableBarManager().addDockableBar(menuBar);
    }

    protected void initToolBars() {
        DockableBarManager manager = getDockableBarManager();
        // Both toolbars come from actions that are cast to SimpleActionContainer, so those
        // registered actions must be of that type.
        CommandBar toolBar = ((SimpleActionContainer)ActionManager.getDefaultInstance().get(FileToolbarAction.class)).createCommandBar();
        toolBar.setInitIndex(2);
        manager.addDockableBar(toolBar);
        toolBar = ((SimpleActionContainer)ActionManager.getDefaultInstance().get(EditorToolbarAction.class)).createCommandBar();
        toolBar.setInitIndex(2);
        manager.addDockableBar(toolBar);
    }

    /**
     * Looks a frame up by the name it was given at construction, such as "filesystembrowser".
     */
    public DockableFrame getDockable(String name) {
        return getDockingManager().getFrame(name);
    }

    /**
     * Static, because closing needs no state from the frame.
     */
    private static class WindowCloseHandler extends WindowAdapter {
        public void windowClosing(WindowEvent e) {
            SimpleEdit.exit();
        }
    }
}
