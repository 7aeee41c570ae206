/*
 * Sets up a Swing window holding a syntax-highlighting editor, registers three live templates
 * under short keys in the shared template manager, and adds a custom line highlight to the
 * editor's painter. The "cls" template asks for a class name and inserts a class skeleton at the
 * caret, keeping the caret line's indentation. The highlight paints a band behind any line
 * containing "test" and then passes painting on to the next highlight in the chain.
 */
package com.quarorel.editor;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.LiveTemplate;
import org.jedit.syntax.LiveTemplateManager;
import org.syntax.jedit.TextAreaPainter;
import org.jedit.syntax.TextUtilities;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;

public class EditorDemo {

  public static void main(String[] args) {
    JFrame frm = new JFrame("Editor demo");
    frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    LiveTemplateManager.getInstance().put("sout", new SimpleLiveTemplate("echo \"$args.get(1)|\";"));
    LiveTemplateManager.getInstance().put("test", new SimpleLiveTemplate("ich Teste"));
    LiveTemplateManager.getInstance().put("cls", new PHPClassLiveTemplate());

    JSyntaxArea area = new JSyntaxArea();
    area.getPainter().addCustomHighlight(new LineHighlight());
    area.setTokenMarker(new JavaTokenMarker());

    frm.getContentPane().add(area);
    frm.pack();
    frm.setVisible(true);
  }

  public static class PHPClassLiveTemplate implements LiveTemplate {

    public void expandText(JSyntaxArea textarea) {
      // Selects the word at the caret, which is normally the typed key, so that setSelectedText
      // below replaces it with the skeleton.
      textarea.selectWord();
      String lineText = textarea.getLineText(textarea.getCaretLine());
      String whiteSpace = TextUtilities.getLeadingWhitespace(lineText);

      // A cancelled dialog returns null, and the method then exits with the word still selected
      // and nothing inserted.
      String className = JOptionPane.showInputDialog("Class name:");
      if (className == null) {
        return;
      }
      StringBuffer buf = new StringBuffer();
      buf.append("class ");
      buf.append(className);
      buf.append(" {\n");
      // The first line keeps whatever indentation is already before the word, so each later line
      // is given the caret line's leading whitespace to line up with it.
      buf.append(whiteSpace);
      buf.append("\tfunction ");
      buf.append(className);
      buf.append("() {\n");
      buf.append(whiteSpace);
      buf.append("\t\t\n");
      buf.append(whiteSpace);
      buf.append("\t}\n");
      buf.append(whiteSpace);
      buf.append("}");

      textarea.setSelectedText(buf.toString());
      // With the caret after the inserted text, this moves it back to the empty body line. The
      // tail after the body's "\t\t" is "\n", whitespace, "\t}\n", whitespace, "}", which is 5
      // characters plus twice the whitespace length. With two spaces of indentation it moves back
      // 9 characters, landing right after the two tabs.
      textarea.setCaretPosition(textarea.getCaretPosition() - whiteSpace.length() * 2 - 5);
    }


    /**
     * The words argument is ignored, and expansion works exactly as without it.
     */
    public void expandText(JSyntaxArea textarea, String[] words) {
      expandText(textarea);
    }
  }

  public static class LineHighlight implements TextAreaPainter.Highlight {

    /**
     * Set only by init, which must run before paintHighlight and must be given a JSyntaxArea, or
     * the cast fails.
     */
    private JSyntaxArea textArea;
    private TextAreaPainter.Highlight next;

    public void init(JEditTextArea textArea, TextAreaPainter.Highlight next) {
      this.textArea = (JSyntaxArea) textArea;
      this.next = next;
    }

    public void paintHighlight(Graphics gfx, int line, int y) {
      String lineText = textArea.getLineText(line);
      // This is a substring match, so lines containing "testing" or "contest" are highlighted too.
      if (lineText.indexOf("test") != -1) {
        Color oldColor = gfx.getColor();
        gfx.setColor(Color.CYAN);

        FontMetrics fm = textArea.getPainter().getFontMetrics();
        // The band spans the full area width; y is shifted by leading plus max descent.
        gfx.fillRect(0, y + fm.getLeading() + fm.getMaxDescent(), textArea.getWidth(), fm.getHeight());

        // Restores the previous color so later painting on the same Graphics is not drawn in cyan.
        gfx.setColor(oldColor);
      }
      // Highlights form a chain, and forwarding here lets the highlights registered after this one
      // still draw.
      if (next != null) {
        next.paintHighlight(gfx, line, y);
      }
    }

    /**
     * Returns the same text for any mouse position.
     */
    public String getToolTipText(MouseEvent evt) {
      return "My Tooltip";
    }

  }

}
