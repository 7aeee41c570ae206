/*
 * Wires PHP support into the editor and provides helpers that obtain parsed PHP structure for an
 * editor. initPHPSupport binds PHP actions and popup menus to keys on the PHP input handler, adds
 * a helper window, registers the function helper and a PHPStructureAnalyser with Lookup, and
 * registers a project category whose creator builds a PHPProject. getFile and getCurrentClass use
 * the current PHP project's parsed data when there is one and otherwise parse the editor text. The
 * remaining helpers turn a function name into a variable name by dropping a known prefix.
 */
package org.talvofen.php;

import com.quarorel.action.ActionManager;

import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.PHPInputHandler;
import org.talvofen.Lookup;
import org.talvofen.ServiceProvider;
import org.talvofen.SimpleEdit;
import org.talvofen.action.editor.AbstractShowInHelperAction;
import org.talvofen.action.menu.ViewMenuAction;
import org.talvofen.editor.CodeEditor;
import org.talvofen.editor.EditorPopup;
import org.talvofen.php.actions.GeneratePopupMenuAction;
import org.talvofen.php.actions.IntroduceConstantFieldAction;
import org.talvofen.php.actions.IntroduceVariableAction;
import org.talvofen.php.actions.PHPHelperWindowAction;
import org.talvofen.php.actions.PHPRefactorMenuAction;
import org.talvofen.php.actions.ShowFunctionHelper;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.php.parser.PHPFile;
import org.talvofen.php.parser.Parser;
import org.talvofen.project.Project;
import org.talvofen.project.ProjectCategory;
import org.talvofen.project.ProjectCreator;
import org.talvofen.structure.StructureAnalyser;
import org.talvofen.vfs.VFSDirectory;

public class PHPSupport {

	private PHPSupport() {
	}

	/**
	 * Each call adds the key bindings again and registers another analyser and another category,
	 * so it belongs in one-time setup.
	 */
	public static void initPHPSupport() {
		InputHandler handler = PHPInputHandler.getInstance();

		ActionManager actionManager = ActionManager.getDefaultInstance();

		EditorPopup refactor = new EditorPopup(actionManager.getContainer(PHPRefactorMenuAction.class).createPopupMenu());

		// add keybindings
		handler.addKeyBinding("C+Q", actionManager.get(ShowFunctionHelper.class));
		handler.addKeyBinding("CA+V", actionManager.get(IntroduceVariableAction.class));
		handler.addKeyBinding("CA+C", actionManager.get(IntroduceConstantFieldAction.class));
		// Alt+Enter opens the refactor popup and Alt+Insert the generate popup.
		handler.addKeyBinding("A+ENTER", refactor);

		EditorPopup generate = new EditorPopup(actionManager.getContainer(GeneratePopupMenuAction.class).createPopupMenu());
		handler.addKeyBinding("A+INSERT", generate);

		// add window
		ViewMenuAction.addWindowAction(PHPHelperWindowAction.class);

		// The cast requires the ShowFunctionHelper action to implement ServiceProvider.
		Lookup.getDefault().register(AbstractShowInHelperAction.class, (ServiceProvider) actionManager.get(ShowFunctionHelper.class));

		Lookup.getDefault().register(StructureAnalyser.class, new PHPStructureAnalyser());

		// the new-project wizard offers PHP projects
		ProjectCategory category = new ProjectCategory(SimpleEdit.getBundle(PHPSupport.class).getString("project.category"));
		category.addProjectCreator(new ProjectCreator(SimpleEdit.getBundle(PHPSupport.class).getString("project.creator")) {
			protected Project createProject(String projectName, VFSDirectory directory) {
				return new PHPProject(projectName, directory);
			}
		});
		Lookup.getDefault().register(ProjectCategory.class, category);
	}

	public static PHPFile getFile(CodeEditor editor) {
		JSyntaxArea area = editor.getSyntaxArea();
		Project project = SimpleEdit.getCurrentProject();
		// Inside a PHP project the project's PHPFile for this path is used. Otherwise, and for an
		// untitled editor or a file the project has not parsed (one outside its directory or not
		// inspected yet), the buffer is reparsed on every call.
		if (project != null && project instanceof PHPProject && editor.getFile() != null) {
			PHPProject pro = (PHPProject) project;

			PHPFile file = pro.getPHPFile(editor.getFile().toString());
			if (file != null) {
				return file;
			}
		}
		return Parser.parseCode(area);
	}

	public static PHPClass getCurrentClass(CodeEditor editor) {
		JSyntaxArea area = editor.getSyntaxArea();
		Project project = SimpleEdit.getCurrentProject();
		PHPClass phpClass;
		// Inside a PHP project the class is found by caret position in getFile's PHPFile. Outside
		// one, only the class around the caret is parsed from the text, fully parsed and tied to
		// the document, and null is returned when the caret is in no class.
		if (project != null && project instanceof PHPProject) {
			PHPFile file = getFile(editor);
			phpClass = file.getClassAt(area.getCaretPosition());
		} else {
			phpClass = Parser.getCurrentClass(area.getText(), area.getCaretPosition());

			if (phpClass != null) {
				Parser.fullparseClass(phpClass);

				phpClass.installDocument(area.getDocument());
			}
		}
		return phpClass;
	}

	/**
	 * For example, "getUserName" gives "userName" and "create_item" gives "item", while
	 * "fetchData" matches no prefix and gives "".
	 */
	public static String getVariableNameFromFunction(String funcName) {
		StringBuilder builder = new StringBuilder();
		fillBuffer(funcName, builder, "get", "create", "new");
		return builder.toString();
	}

	/**
	 * Prefixes are tried in order and only the first that matches appends anything.
	 */
	public static void fillBuffer(String funcName, StringBuilder builder, String... functionStarts) {
		for (String start : functionStarts) {
			if (append(funcName, start, builder)) {
				return;
			}
		}
	}

	public static boolean append(String funcName, String start, StringBuilder builder) {
		int startLength = start.length();
		// At least one character must follow the prefix; only that first character is lowercased,
		// and the rest is copied as it is.
		if (funcName.startsWith(start) && funcName.length() >= startLength + 1) {
			// An underscore after the prefix is skipped by retrying with the prefix plus '_',
			// which also handles runs of underscores: "get__x" tries "get_", then "get__", and
			// gives "x".
			if (funcName.charAt(startLength) == '_' && funcName.length() >= startLength + 2) {
				return append(funcName, start + '_', builder);
			}
			builder.append(Character.toLowerCase(funcName.charAt(startLength)));
			if (funcName.length() > startLength + 1) {
				builder.append(funcName.substring(startLength + 1));
			}

			return true;
		}

		return false;
	}
}
