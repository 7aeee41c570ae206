/*
 * Provides an HTML command mode in which single keys wrap the current editor selection in a tag
 * pair. The String handler defers to the base class and then sets the status text to active or
 * inactive, depending on whether grabbing continues. The char handler maps h to a full XHTML
 * document skeleton and 1 to 6 to headings. It maps a to a link, b to strong, c to code, d to div,
 * i to em, l to li, o to ol, p to p and u to ul. Any other key leaves the text unchanged.
 */
package org.talvofen.html.actions;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;
import org.talvofen.action.editor.CommandModeAction;

public class HTMLCommandMode extends CommandModeAction {
	public HTMLCommandMode() {
		super("editor.html.cmd-mode");
	}

	public void handleGrab(JSyntaxArea area, String cmd) {
		super.handleGrab(area, cmd);
		if (isGrabContinued()) {
			SimpleEdit.setStatus("editor.html.cmd-mode.active");
		} else {
			SimpleEdit.setStatus("editor.html.cmd-mode.inactive");
		}
	}

	protected void handleGrab(JSyntaxArea area, char cmd) {
		switch (cmd) {
			case 'h':
				// The selection becomes the start of the body, and the title is left empty.
				area.surroundSelection("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n <head>\n  <title></title>\n </head>\n <body>\n", "\n </body>\n</html>");
				break;
			case '1':
				area.surroundSelection("<h1>", "</h1>");
				break;
			case '2':
				area.surroundSelection("<h2>", "</h2>");
				break;
			case '3':
				area.surroundSelection("<h3>", "</h3>");
				break;
			case '4':
				area.surroundSelection("<h4>", "</h4>");
				break;
			case '5':
				area.surroundSelection("<h5>", "</h5>");
				break;
			case '6':
				area.surroundSelection("<h6>", "</h6>");
				break;
			case 'a':
				area.surroundSelection("<a href=\"\">", "</a>");
				break;
			case 'b':
				area.surroundSelection("<strong>", "</strong>");
				break;
			case 'c':
				area.surroundSelection("<code>", "</code>");
				break;
			case 'd':
				area.surroundSelection("<div>", "</div>");
				break;
			case 'i':
				area.surroundSelection("<em>", "</em>");
				break;
			case 'l':
				area.surroundSelection("<li>", "</li>");
				break;
			case 'o':
				area.surroundSelection("<ol>", "</ol>");
				break;
			case 'p':
				area.surroundSelection("<p>", "</p>");
				break;
			case 'u':
				area.surroundSelection("<ul>", "</ul>");
				break;
		}
	}
}
