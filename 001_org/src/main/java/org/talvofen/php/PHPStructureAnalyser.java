/*
 * Supplies the PHP outline shown in the structure browser: a tree model, a cell renderer and caret
 * navigation for the current code editor. getStructureModel and updateModel fetch a parsed PHPFile
 * through PHPSupport.getFile and pass it to a single, lazily created PHPStructureModel. That
 * model's root is the file, with five fixed group nodes that are the parser's own arrays of
 * includes, variables, functions, interfaces and classes. The renderer tells group nodes from
 * single entries by whether the node is an array. When a new PHPFile arrives, setFile records
 * which groups and which named classes and interfaces were open, swaps the root, fires a structure
 * change and reopens the matching paths.
 */
package org.talvofen.php;

import org.talvofen.util.AbstractTreeModel;
import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jedit.syntax.JSyntaxArea;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.ServiceProvider;
import org.talvofen.SimpleEdit;
import org.talvofen.WindowManager;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.parser.Block;
import org.talvofen.php.parser.IncludeStatement;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.php.parser.PHPFile;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPInterface;
import org.talvofen.php.parser.PHPVariable;
import org.talvofen.structure.StructureAnalyser;
import org.talvofen.structure.StructureBrowser;
import com.jidesoft.swing.StyledLabelBuilder;

public class PHPStructureAnalyser implements StructureAnalyser, ServiceProvider {
	/**
	 * Created by the first getStructureModel call and reused after that, so the browser keeps one
	 * model object whose root is swapped through setFile.
	 */
	private PHPStructureModel treeModel;
	private PHPCellRenderer cellRenderer;

	@Override
	public void selectStructure(Object structure) {
		// Only Block nodes carry a start offset; the root and the group arrays are ignored.
		if (!(structure instanceof Block)) return;

		// Casts the current editor to CodeEditor, the same kind that getService requires before it
		// offers this analyser.
		JSyntaxArea area = ((CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor()).getSyntaxArea();
		Block b = (Block) structure;
		// Moves the caret to the start of the block, then gives the text area focus so that typing
		// continues there.
		area.setCaretPosition(b.getStartOffset());
		area.requestFocus();
	}

	@Override
	public TreeModel getStructureModel(AbstractEditor editor) {
		PHPFile file = PHPSupport.getFile((CodeEditor) editor);

		// Reusing the model, rather than building a new one, lets setFile carry the open groups
		// over to the new file.
		if (treeModel != null) {
			treeModel.setFile(file);
		} else {
			treeModel = new PHPStructureModel(file);
		}

		return treeModel;
	}

	@Override
	public TreeCellRenderer getCellRenderer() {
		if (cellRenderer == null) {
			cellRenderer = new PHPCellRenderer();
		} 
				
		return cellRenderer;
	}

	@Override
	public void updateModel(AbstractEditor ed) {
		PHPFile file = PHPSupport.getFile((CodeEditor) ed);

		// treeModel exists only after getStructureModel has run, so that call must come first.
		treeModel.setFile(file);
	}

	/**
	 * Builds each row's label text and icon from the node's type, showing abstract functions and
	 * classes in italic.
	 */
	private class PHPCellRenderer extends StyledTreeCellRenderer {

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

			StyledLabelBuilder builder = new StyledLabelBuilder();
			// Group nodes for includes and interfaces set no icon here, so they keep the icon
			// chosen by the superclass call above.
			if (value instanceof PHPFunction[]) {
				builder.add("Functions");
				setIcon("methods");
			} else if (value instanceof IncludeStatement[]) {
				builder.add("Includes");
			} else if (value instanceof PHPClass[]) {
				builder.add("Classes");
				setIcon("inner");
			} else if (value instanceof PHPInterface[]) {
				builder.add("Interfaces");
			} else if (value instanceof PHPVariable[]) {
				builder.add("Variables");
				setIcon("variables");
			} else if (value instanceof PHPFunction) {
				// >>> Function
				PHPFunction func = (PHPFunction) value;
				if (func.isAbstract()) {
					builder.add(func.getFunctionName(), Font.ITALIC);
				} else {
					builder.add(func.getFunctionName());
				}
				// Static functions pick an icon by access modifier alone, so even a static
				// __construct gets a static icon. A non-static __construct always gets
				// constructorPublic, whatever its modifier. Any modifier other than "private" or
				// "protected", null included, counts as public; for example, a static protected
				// function gets methodStProtected.
				if (func.isStatic()) {
					if ("private".equals(func.getAccessModifier())) {
						setIcon("methodStPrivate");
					} else if ("protected".equals(func.getAccessModifier())) {
						setIcon("methodStProtected");
					} else {
						setIcon("methodStPublic");
					}
				} else {
					if ("__construct".equals(func.getFunctionName())) {
						setIcon("constructorPublic");
					} else {
						if ("private".equals(func.getAccessModifier())) {
							setIcon("methodPrivate");
						} else if ("protected".equals(func.getAccessModifier())) {
							setIcon("methodProtected");
						} else {
							setIcon("methodPublic");
						}
					}
				}
				// >>> Variable
			} else if (value instanceof PHPVariable) {
				PHPVariable var = (PHPVariable) value;
				builder.add(var.getName());

				// Same rule as for functions: anything other than "private" or "protected" gets
				// the public icon.
				if ("private".equals(var.getAccessModifier())) {
					setIcon("variablePrivate");
				} else if ("protected".equals(var.getAccessModifier())) {
					setIcon("variableProtected");
				} else {
					setIcon("variablePublic");
				}
				// >>> Include
			} else if (value instanceof IncludeStatement) {
				IncludeStatement stmt = (IncludeStatement) value;
				builder.add(stmt.toString());
				setIcon("inherited");
				// >>> Class
			} else if (value instanceof PHPClass) {
				PHPClass pc = (PHPClass) value;
				if (pc.isAbstract()) {
					builder.add(pc.getClassName(), Font.ITALIC);
				} else {
					builder.add(pc.getClassName());
				}
				setIcon("class");
			} else if (value instanceof PHPInterface) {
				PHPInterface pi = (PHPInterface) value;
				builder.add(pi.getClassName());
				setIcon("interface");

		// >>> File
			} else if (value instanceof PHPFile) {
				// The root is labelled with the current editor's title, the file name or that of an
				// untitled editor, not with anything read from the PHPFile.
				builder.add(SimpleEdit.getEditorPanel().getCurrentEditor().getDisplayTitle());
			}
			// Applies the built text and styles to this label; the renderer returns itself, so one
			// component draws every row.
			builder.configure(this);

			return this;
		}

		/**
		 * Overloads JLabel's setIcon(Icon) with a lookup by id.
		 */
		public void setIcon(String id) {
			setIcon(getIcon(id));
		}

		public Icon getIcon(String id) {
			// An id such as "methodPublic" resolves to
			// /org/talvofen/structure/icons/methodPublic.gif.
			return SimpleEdit.getIcon("/org/talvofen/structure/icons/" + id + ".gif");
		}
	}

	/**
	 * The tree runs from the PHPFile root to five group arrays to their elements; a class lists
	 * its members followed by its functions, and an interface lists its functions.
	 */
	private class PHPStructureModel extends AbstractTreeModel {
		private PHPFile file;

		public PHPStructureModel(PHPFile file) {
			this.file = file;
		}

		public void update() {
			// Reports a change from the root down, so the tree rebuilds its whole structure; that
			// is why setFile records open paths before calling this.
			fireTreeStructureChanged(this, new TreePath(file));
		}

		public void setFile(PHPFile other) {
			JTree tree = WindowManager.get(StructureBrowser.class).getStructureTree();
			ArrayList<TreePath> expansion = new ArrayList<TreePath>();
			TreePath path;
			// Arrays compare by identity and TreePath compares components with equals, so these
			// paths match the tree's open paths only when the getters return the same array
			// objects that getChild handed out. Each matching group is then reopened under the new
			// file's array.
			path = createPath(file, file.getIncludes());
			if (tree.isExpanded(path)) {
				expansion.add(createPath(other, other.getIncludes()));
			}
			path = createPath(file, file.getVariables());
			if (tree.isExpanded(path)) {
				expansion.add(createPath(other, other.getVariables()));
			}
			path = createPath(file, file.getFunctions());
			if (tree.isExpanded(path)) {
				expansion.add(createPath(other, other.getFunctions()));
			}
			path = createPath(file, file.getInterfaces());
			if (tree.isExpanded(path)) {
				expansion.add(createPath(other, other.getInterfaces()));
				PHPInterface[] old = file.getInterfaces();
				PHPInterface[] cur = other.getInterfaces();
				// Open classes and interfaces are matched to the new file by name, and the first
				// new entry with that name is reopened. For example, if Foo was open and the new
				// file also has a Foo, the path [other, other.getClasses(), newFoo] is reopened.
				// An entry that was renamed or removed stays closed.
				for (PHPInterface oldIface : old) {
					if (tree.isExpanded(createPath(file, file.getInterfaces(), oldIface))) {
						for (PHPInterface newIface : cur) {
							if (newIface.getClassName().equals(oldIface.getClassName())) {
								expansion.add(createPath(other, other.getInterfaces(), newIface));
								break;
							}
						}
					}
				}
			}
			path = createPath(file, file.getClasses());
			if (tree.isExpanded(path)) {
				expansion.add(createPath(other, other.getClasses()));
				PHPClass[] old = file.getClasses();
				PHPClass[] cur = other.getClasses();
				for (PHPClass oldClass : old) {
					if (tree.isExpanded(createPath(file, file.getClasses(), oldClass))) {
						for (PHPClass newClass : cur) {
							if (newClass.getClassName().equals(oldClass.getClassName())) {
								expansion.add(createPath(other, other.getClasses(), newClass));
								break;
							}
						}
					}
				}
			}

			// The paths are reopened only after update, because the structure change it fires
			// would undo any expansion made before it.
			file = other;
			update();
			for (TreePath treePath : expansion) {
				tree.expandPath(treePath);
			}
		}

		private TreePath createPath(Object... nodes) {
			return new TreePath(nodes);
		}

		@Override
		public Object getRoot() {
			return file;
		}

		@Override
		public Object getChild(Object parent, int index) {
			// Array parents are indexed directly, so an index out of range throws from the array
			// access.
			if (parent instanceof PHPFunction[]) {
				return ((PHPFunction[]) parent)[index];
			} else if (parent instanceof IncludeStatement[]) {
				return ((IncludeStatement[]) parent)[index];
			} else if (parent instanceof PHPClass[]) {
				return ((PHPClass[]) parent)[index];
			} else if (parent instanceof PHPInterface[]) {
				return ((PHPInterface[]) parent)[index];
			} else if (parent instanceof PHPVariable[]) {
				return ((PHPVariable[]) parent)[index];
			} else if (parent instanceof PHPClass) {
				// Members come first, then functions. For example, with 2 members and 3 functions,
				// index 3 gives functions[1].
				PHPClass phpClass = (PHPClass) parent;
				PHPVariable[] members = phpClass.getMembers();
				if (index < members.length) {
					return members[index];
				} else {
					index = index - members.length;
					return phpClass.getFunctions()[index];
				}
			} else if (parent instanceof PHPInterface) {
				PHPInterface phpInterface = (PHPInterface) parent;
				return phpInterface.getFunctions()[index];
			} else if (parent instanceof PHPFile) {
				PHPFile phpFile = (PHPFile) parent;
				// This order must match getIndexOfChild's 0 to 4 and the count of 5 in
				// getChildCount; any other index falls through to null.
				switch (index) {
					case 0:
						return phpFile.getIncludes();
					case 1:
						return phpFile.getVariables();
					case 2:
						return phpFile.getFunctions();
					case 3:
						return phpFile.getInterfaces();
					case 4:
						return phpFile.getClasses();
				}
			}

			return null;
		}

		@Override
		public int getChildCount(Object parent) {
			if (parent instanceof PHPFunction[]) {
				return ((PHPFunction[]) parent).length;
			} else if (parent instanceof IncludeStatement[]) {
				return ((IncludeStatement[]) parent).length;
			} else if (parent instanceof PHPClass[]) {
				return ((PHPClass[]) parent).length;
			} else if (parent instanceof PHPInterface[]) {
				return ((PHPInterface[]) parent).length;
			} else if (parent instanceof PHPVariable[]) {
				return ((PHPVariable[]) parent).length;
			} else if (parent instanceof PHPClass) {
				PHPClass phpClass = (PHPClass) parent;
				return phpClass.getMembers().length + phpClass.getFunctions().length;
			} else if (parent instanceof PHPInterface) {
				PHPInterface phpInterface = (PHPInterface) parent;
				return phpInterface.getFunctions().length;
			} else if (parent instanceof PHPFile) {
				// Always five groups, even when an array is empty, so an empty group still shows
				// as a node with no children.
				return 5;
			}

			return 0;
		}

		@Override
		public boolean isLeaf(Object node) {
			// Only single elements are leaves; arrays, classes, interfaces and the root are not,
			// even when they have no children.
			return node instanceof PHPVariable || node instanceof IncludeStatement || node instanceof PHPFunction;
		}

		private int arrayIndexOf(Object[] array, Object child) {
			for (int i = 0; i < array.length; i++) {
				// Uses equals, so the first equal element wins; the class and interface cases
				// below compare with == instead.
				if (array[i].equals(child)) {
					return i;
				}
			}

			return -1;
		}

		@Override
		public int getIndexOfChild(Object parent, Object child) {
			if (parent instanceof PHPFunction[] || parent instanceof IncludeStatement[] || parent instanceof PHPClass[] || parent instanceof PHPInterface[] || parent instanceof PHPVariable[]) {
				return arrayIndexOf((Object[]) parent, child);
			} else if (parent instanceof PHPClass) {
				PHPClass phpClass = (PHPClass) parent;
				if (child instanceof PHPVariable) {
					PHPVariable[] members = phpClass.getMembers();
					for (int i = 0; i < members.length; i++) {
						if (members[i] == child) {
							return i;
						}
					}
				}
				if (child instanceof PHPFunction) {
					// functions are listed after the members
					int members = phpClass.getMembers().length;
					PHPFunction[] funcs = phpClass.getFunctions();
					for (int i = 0; i < funcs.length; i++) {
						if (funcs[i] == child) {
							// Offsets by the member count, the inverse of the mapping in getChild.
							return i + members;
						}
					}
				}
			} else if (parent instanceof PHPInterface) {
				PHPInterface phpInterface = (PHPInterface) parent;
				if (child instanceof PHPFunction) {
					PHPFunction[] funcs = phpInterface.getFunctions();
					for (int i = 0; i < funcs.length; i++) {
						if (funcs[i] == child) {
							return i;
						}
					}
				}
			} else if (parent instanceof PHPFile) {
				// Inverse of the root switch in getChild; an unknown child falls through to -1.
				if (child instanceof IncludeStatement[]) {
					return 0;
				} else if (child instanceof PHPVariable[]) {
					return 1;
				} else if (child instanceof PHPFunction[]) {
					return 2;
				} else if (child instanceof PHPInterface[]) {
					return 3;
				} else if (child instanceof PHPClass[]) {
					return 4;
				}
			}

			return -1;
		}
	}

	@Override
	public Object getService(Object request) {
		AbstractEditor currentEditor = SimpleEdit.getEditorPanel().getCurrentEditor();
		// Returns null, making the analyser unavailable, unless the current editor is a CodeEditor
		// whose syntax area uses a PHPTokenMarker.
		if (currentEditor == null || !(currentEditor instanceof CodeEditor) || !(((CodeEditor) currentEditor).getSyntaxArea().getTokenMarker() instanceof PHPTokenMarker)) {
			return null;
		}

		return this;
	}
}
