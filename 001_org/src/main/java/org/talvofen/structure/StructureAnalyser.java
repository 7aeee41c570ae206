package org.talvofen.structure;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import org.talvofen.editor.AbstractEditor;

/**
 * Builds the outline of an editor for the StructureBrowser. Analysers are registered with the
 * Lookup under this class; the newest one that answers for the current editor is used.
 */
public interface StructureAnalyser
{
	/**
	 * The model of the editor's structure, shown in the structure tree.
	 */
	public TreeModel getStructureModel(AbstractEditor editor);
	
	public TreeCellRenderer getCellRenderer();
	
	/**
	 * Called with a node of the model when the user double clicks it.
	 */
	public void selectStructure(Object structure);
	
	/**
	 * Called by the editor's code inspector after the text changed.
	 */
	public void updateModel(AbstractEditor editor);
}
