package org.talvofen.action.editor;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.CodeEditor;
import org.talvofen.helper.HelperDockablePanel;

/**
 * Shows the word at the caret of the current editor in the helper window named by getHelperId().
 * ShowInHelperAction hands on to the one registered for the editor's token marker.
 */
public abstract class AbstractShowInHelperAction extends SystemAction
{
	/**
	 * Offers the key of ShowInHelperAction to addKeyBinding, so a subclass can bind itself under
	 * the same key in the input handler of its language.
	 */
	public AbstractShowInHelperAction()
	{
		ResourceBundle bundle = SimpleEdit.getBundle(AbstractShowInHelperAction.class);
		addKeyBinding(KeyStroke.getKeyStroke(bundle.getString("editor.showhelper.accelerator")));
	}

	/**
	 * The key of the dockable helper window.
	 */
	public abstract String getHelperId();

	/**
	 * Binds nothing; subclasses override it to bind this action in their input handler.
	 */
	protected void addKeyBinding(KeyStroke keystroke)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractEditor editor = SimpleEdit.getEditorPanel().getCurrentEditor();
		if (editor instanceof CodeEditor)
		{
			String word = getWordAtCaret(((CodeEditor) editor).getSyntaxArea());
			DockingManager manager = WindowManager.getManager();
			manager.showFrame(getHelperId());
			DockableFrame frame = manager.getFrame(getHelperId());
			if (word.length() > 0 && frame instanceof HelperDockablePanel)
			{
				((HelperDockablePanel) frame).select(word);
			}
		}
	}

	/**
	 * The letters, digits and underscores around the caret, e.g. "strlen" for a caret inside
	 * "strlen($a)"; empty when the caret touches none.
	 */
	protected String getWordAtCaret(JSyntaxArea area)
	{
		int line = area.getCaretLine();
		String text = area.getLineText(line);
		int caret = area.getCaretPosition() - area.getLineStartOffset(line);
		int start = caret;
		while (start > 0 && isWordChar(text.charAt(start - 1)))
			start--;
		int end = caret;
		while (end < text.length() && isWordChar(text.charAt(end)))
			end++;
		return text.substring(start, end);
	}

	private boolean isWordChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
