package org.jedit.syntax.templates;

import java.io.StringWriter;
import java.util.Arrays;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LiveTemplate;
import org.jedit.syntax.TextUtilities;

/**
 * A live template whose text is a Velocity template. The words it expands with are the list
 * {@code $args}; typed as "sout Hello", {@code $args.get(0)} is "sout" and {@code $args.get(1)}
 * "Hello". A single '|' (one not beside another '|', so "||" stays as it is) marks where the
 * caret goes; it is taken out of the inserted text. Without it the caret ends after the text.
 */
public class SimpleLiveTemplate implements LiveTemplate {

    private String text;

    public SimpleLiveTemplate(String text) {
        this.text = text;
    }

    public void expandText(JSyntaxArea textarea) {
        textarea.selectWord();
        String word = textarea.getSelectedText();
        expandText(textarea, new String[] { word == null ? "" : word });
    }

    public void expandText(JSyntaxArea textarea, String[] words) {
        VelocityContext context = new VelocityContext();
        context.put("args", Arrays.asList(words));
        StringWriter out = new StringWriter();
        Velocity.evaluate(context, out, "SimpleLiveTemplate", text);
        int start = textarea.getSelectionStart();
        // The following lines of a template that replaces its typed words (Control J) keep the
        // indentation of their line; one inserted at the caret, like a generated getter, is
        // indented by its own text.
        String indent = start == textarea.getSelectionEnd() ? "" : TextUtilities.getLeadingWhitespace(textarea.getLineText(textarea.getSelectionStartLine()));
        String expansion = out.toString().replace("\n", "\n" + indent);

        int mark = getCaretMark(expansion);
        if (mark == -1) {
            textarea.setSelectedText(expansion);
        } else {
            textarea.setSelectedText(expansion.substring(0, mark) + expansion.substring(mark + 1));
            textarea.setCaretPosition(start + mark);
        }
    }

    /**
     * The index of the first single '|' in the text, or -1.
     */
    static int getCaretMark(String expansion) {
        for (int i = 0; i < expansion.length(); i++) {
            if (expansion.charAt(i) == '|') {
                if (i + 1 < expansion.length() && expansion.charAt(i + 1) == '|') {
                    // skips a run of bars such as "||"
                    while (i + 1 < expansion.length() && expansion.charAt(i + 1) == '|') {
                        i++;
                    }
                } else {
                    return i;
                }
            }
        }
        return -1;
    }
}
