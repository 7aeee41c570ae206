/*
 * Dockable frame that shows the current editor's structure outline as a JTree, using the
 * StructureAnalyser that Lookup returns. updateStructure fetches the analyser again and installs
 * its model and renderer. It runs when the frame is constructed, each time the frame is shown, and
 * on token-marker, selected-editor and editor-closed events while the frame is showing.
 * Editor-opened events instead attach a StructureInspector to code editors, which asks the current
 * analyser to refresh its model. Double-clicking a node passes that node to the analyser's
 * selectStructure. DefaultStructureProvider supplies an analyser that shows a single placeholder
 * node.
 */
package org.talvofen.structure;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jedit.syntax.CodeInspector;
import org.talvofen.Lookup;
import org.talvofen.ServiceProvider;
import org.talvofen.SimpleEdit;
import org.talvofen.action.menu.ViewMenuAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorClosedEvent;
import org.talvofen.event.EditorOpenedEvent;
import org.talvofen.event.SelectedEditorChangedEvent;
import org.talvofen.event.TokenMarkerChangedEvent;

public class StructureBrowser extends DockableFrame implements ApplicationListener
{
	private JTree structureTree;
	/**
	 * Replaced on every updateStructure; the double-click handler and every inspector use
	 * whichever analyser is current at that moment.
	 */
	private StructureAnalyser analyser;
	
	public StructureBrowser()
	{
		super("structurebrowser");
		
		setTitle(SimpleEdit.getString("structurebrowser.title"));
		setTabTitle(SimpleEdit.getString("structurebrowser.title"));
		
		setInitSide(4);
		
		structureTree = new JTree();
		structureTree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Single clicks are ignored so that they only select nodes in the tree.
				if (e.getClickCount() == 2)
				{
					TreePath path = structureTree.getPathForLocation(e.getX(), e.getY());
					// clicks outside of any node have no path
					if (path != null)
						analyser.selectStructure(path.getLastPathComponent());
				}
			}
		});
		
		getContentPane().add(new JScrollPane(structureTree));
		
		updateStructure();
		
		// While hidden the tree is not updated, so it is brought up to date when shown again.
		addDockableFrameListener(new DockableFrameAdapter()
		{
			public void dockableFrameShown(DockableFrameEvent event)
			{
				updateStructure();
			}
		});
		
		// Editor-opened events are registered together with the rest, but handleEvent treats them
		// apart and does not refresh the tree for them.
		SimpleEdit.addApplicationListener(this, TokenMarkerChangedEvent.class, SelectedEditorChangedEvent.class, EditorOpenedEvent.class, EditorClosedEvent.class);
		
		ViewMenuAction.addWindowAction(StructureWindowAction.class);
	}
	
	public JTree getStructureTree()
	{
		return structureTree;
	}
	
	public void updateStructure()
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		
		// The lookup happens on every update, so the tree shows whatever analyser Lookup currently
		// returns.
		analyser = Lookup.getDefault().lookup(StructureAnalyser.class);
		
		structureTree.setModel(analyser.getStructureModel(editor));
		structureTree.setCellRenderer(analyser.getCellRenderer());
	}
	
	public void handleEvent(ApplicationEvent event)
	{
		if (event instanceof EditorOpenedEvent)
		{
			EditorOpenedEvent e = (EditorOpenedEvent) event;
			// Editors that are not CodeEditors get no inspector, so their outline changes only
			// through the other events.
			if (e.getEditor() instanceof CodeEditor)
				((CodeEditor) e.getEditor()).getSyntaxArea().addCodeInspector(new StructureInspector(e.getEditor()));
		}
		else
		{
			// Updates are skipped while hidden; the frame-shown listener refreshes the tree later.
			if (isShowing())
				updateStructure();
		}
	}
	
	public static class DefaultStructureProvider implements ServiceProvider
	{
		private StructureAnalyser analyser;
		
		public Object getService(Object context)
		{
			// Created lazily once per provider and then returned for every context passed in.
			if (analyser == null)
				analyser = new EmptyStructureAnalyser();
			return analyser;
		}
	}
	
	private static class EmptyStructureAnalyser implements StructureAnalyser
	{
		private DefaultTreeModel model;
		
		public void selectStructure(Object structure)
		{
		}
		
		public TreeModel getStructureModel(AbstractEditor editor)
		{
			// Built once and shared; the editor argument is not used, so every editor gets the
			// same placeholder tree.
			if (model == null)
			{
				TreeNode node = new DefaultMutableTreeNode("No structure outline for this type available");
				model = new DefaultTreeModel(node);
			}
			return model;
		}
		
		public TreeCellRenderer getCellRenderer()
		{
			// A new default renderer is created on each call.
			return new DefaultTreeCellRenderer();
		}
		
		public void updateModel(AbstractEditor editor)
		{
		}
	}
	
	private class StructureInspector implements CodeInspector
	{
		private AbstractEditor editor;
		
		public StructureInspector(AbstractEditor editor)
		{
			this.editor = editor;
		}
		
		@Override
		public void inspect()
		{
			// The tree is disabled while the analyser rebuilds its model and enabled again
			// afterwards.
			structureTree.setEnabled(false);
			// Calls the frame's current analyser, not one tied to this inspector's editor, and
			// passes the editor the inspector was created for.
			analyser.updateModel(editor);
			structureTree.setEnabled(true);
		}
	}
}
