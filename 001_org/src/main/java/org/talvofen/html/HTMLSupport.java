package org.talvofen.html;

import com.quarorel.action.ActionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringBufferInputStream;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.jedit.syntax.DefaultInputHandler;
import org.jedit.syntax.InputHandler;
import org.jedit.syntax.XMLInputHandler;
import org.talvofen.Lookup;
import org.talvofen.ServiceProvider;
import org.talvofen.action.editor.AbstractShowInHelperAction;
import org.talvofen.action.menu.ViewMenuAction;
import org.talvofen.beautifier.CodeFormatter;
import org.talvofen.editor.EditorPopup;
import org.talvofen.html.actions.HTMLCommandMode;
import org.talvofen.html.actions.HTMLHelperWindowAction;
import org.talvofen.html.actions.InsertDocumentAction;
import org.talvofen.html.actions.ShowElementHelper;
import org.talvofen.html.actions.TidyAction;
import org.w3c.tidy.Tidy;

public class HTMLSupport {

	private static Tidy tidy;

	public static void initHTMLSupport() {
		// create HTML popup menu and an according popup object which displays
		// that menu and insert it into the XML input handler
		JPopupMenu menu = new JPopupMenu();
		EditorPopup popup = new EditorPopup(menu);
		ActionManager manager = ActionManager.getDefaultInstance();
		menu.add(manager.get(InsertDocumentAction.class));
		InputHandler handler = XMLInputHandler.getInstance();
		// Alt+Insert opens the HTML popup, and Ctrl+Q shows the element help.
		handler.addKeyBinding("A+INSERT", popup);
                handler.addKeyBinding("C+Q", manager.get(ShowElementHelper.class));
		// register a tidy service
		Lookup.getDefault().register(CodeFormatter.class, (ServiceProvider) manager.get(TidyAction.class));
		// make the HTML command mode available at the HTML command mode key
		DefaultInputHandler.addGlobalKeyBinding(KeyStroke.getKeyStroke("control alt H"), manager.get(HTMLCommandMode.class));
		ViewMenuAction.addWindowAction(HTMLHelperWindowAction.class);
                Lookup.getDefault().register(AbstractShowInHelperAction.class, (ServiceProvider) manager.get(ShowElementHelper.class));
	}

	/**
	 * Each input char passes as its low byte, and each output byte becomes one char, so only
	 * characters 0-255 come back unchanged.
	 */
	public static String tidyHTML(String html) {
		InputStream is = new StringBufferInputStream(html);
		// Presized to the input length, since tidied output is usually of similar size.
		StringBuffer buffer = new StringBuffer(html.length());
		OutputStream out = new StringBufferOutputStream(buffer);
		getTidy().parse(is, out);
		// buffer is empty when the HTML is incorrect, in that case just pass
		// back
		// the input string as output
		if (buffer.length() == 0) return html;
		return buffer.toString();
	}

	/**
	 * One Tidy instance is created lazily and shared by every call.
	 */
	public static Tidy getTidy() {
		if (tidy == null) {
			tidy = new Tidy();
			tidy.setIndentContent(true);
			tidy.setDropEmptyParas(true);
			tidy.setIndentContent(true);
			tidy.setLogicalEmphasis(true);
			tidy.setSmartIndent(true);
			// One space per indent level, the same as the skeleton inserted by the HTML command
			// mode.
			tidy.setSpaces(1);
			tidy.setXHTML(true);
			// Large enough that lines are in practice never wrapped.
			tidy.setWraplen(100000);
		}
		return tidy;
	}

	private static class StringBufferOutputStream extends OutputStream {
		private StringBuffer data;

		public StringBufferOutputStream(StringBuffer data) {
			this.data = data;
		}

		public void write(int b) throws IOException {
			data.append((char)b);
		}
	}
}
