/*
 * Opens a keyword completion popup at the caret of a syntax text area and loads completion items
 * from text resources. When the action fires, the word at the caret becomes the popup's filter,
 * and the popup is placed just below the caret line. The popup is built once in the constructor
 * and reused for every later invocation.
 */
package org.talvofen.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.jedit.syntax.InputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.talvofen.SimpleEdit;

public class AutoCompletionSupport implements ActionListener {
    private AutoCompletitionPopup popup;
    private String noWordSep;

    public AutoCompletionSupport(List keywords) {
        this(keywords, null);
    }

    public AutoCompletionSupport(List keywords, String noWordSep) {
        this.noWordSep = noWordSep;
        popup = new AutoCompletitionPopup(keywords);
    }

    public void actionPerformed(ActionEvent evt) {
        JSyntaxArea textarea = InputHandler.getTextArea(evt);

        // A separator string, when one was given, is passed on to getCurrentWord; otherwise the
        // text area's default word rule decides what the current word is.
        if (noWordSep != null) popup.setFilteredText(textarea.getCurrentWord(noWordSep));
        else popup.setFilteredText(textarea.getCurrentWord());

        int line = textarea.getCaretLine();
        // x is the pixel offset of the caret within its line, from the caret offset minus the line
        // start; y is the top of the caret line plus 20 pixels, so the popup opens below the text.
        popup.show(textarea, textarea.offsetToX(line, textarea.getCaretPosition() - textarea.getLineStartOffset(line)), textarea.lineToY(line) + 20);
    }

    public AutoCompletitionPopup getPopup() {
        return popup;
    }

    /**
     * Every line becomes one item with the same text for both values, blank lines included.
     */
    public static List getKeywords(String file) {
        List keywords = new ArrayList();

        BufferedReader r = new BufferedReader(new InputStreamReader(SimpleEdit.getResourceAsStream(file)));
        try {
            String func;
            while ((func = r.readLine()) != null) {
                keywords.add(new DefaultAutoCompletionItem(func, func));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(r);
        }

        return keywords;
    }

    public static List getSpecialKeywords(String file) {
        List specialKeywords = new ArrayList();

        BufferedReader r = new BufferedReader(new InputStreamReader(SimpleEdit.getResourceAsStream(file)));
        try {
            String func;
            while ((func = r.readLine()) != null) {
                // Empty lines and lines starting with '#' are skipped as comments.
                if (func.length() == 0 || func.charAt(0) == '#') continue;
                // Only the first '=' splits the line, so "foo=bar=baz" gives "foo" and "bar=baz";
                // a line with no '=' uses the whole line for both values.
                int index = func.indexOf('=');
                if (index == -1) {
                    specialKeywords.add(new DefaultAutoCompletionItem(func, func));
                } else {
                    specialKeywords.add(new DefaultAutoCompletionItem(
                            func.substring(0, index),
                            func.substring(index + 1)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(r);
        }

        return specialKeywords;
    }
}
