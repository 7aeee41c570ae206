package org.jedit.syntax;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

import org.jedit.syntax.tokenmarker.PlainTextTokenMarker;
import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.TextAreaPainter;
import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * jEdit's text area with its own document, plain text highlighting to start with, line
 * markers, code inspectors and the editing commands of the program. A change of the token marker
 * is told to property listeners as "tokenMarker", repaints the area and gives it the input handler
 * of the new marker (see {@link TokenMarkerManager#getInputHandler}).
 */
public class JSyntaxArea extends JEditTextArea {

    /**
     * How long the text must rest after a change before the inspectors run, in milliseconds.
     */
    private static final int INSPECTION_DELAY = 1000;

    private List<CodeInspector> inspectors = new ArrayList<CodeInspector>();
    private List<LineMarker> markers = new ArrayList<LineMarker>();
    private Timer inspectionTimer;
    private int rows;
    /** Set while a key taken by a key binding of the window is down, so it types nothing. */
    private boolean keyBound;

    public JSyntaxArea() {
        super(TextAreaDefaults.getDefaults());
        // The defaults hold one document; each area edits its own.
        SyntaxDocument document = new SyntaxDocument();
        setDocument(document);

        inspectionTimer = new Timer(INSPECTION_DELAY, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (CodeInspector inspector : new ArrayList<CodeInspector>(inspectors)) {
                    inspector.inspect();
                }
            }
        });
        inspectionTimer.setRepeats(false);
        document.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                inspectionTimer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                inspectionTimer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        document.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                setInputHandler(TokenMarkerManager.getInstance().getInputHandler((TokenMarker) evt.getNewValue()));
                painter.repaint();
                firePropertyChange("tokenMarker", evt.getOldValue(), evt.getNewValue());
            }
        });
        painter.addCustomHighlight(new MarkerHighlight());
        setTokenMarker(new PlainTextTokenMarker());
    }

    /**
     * jEdit's area hands keys only to its input handler; a key that it leaves goes on to the
     * key bindings of the window, such as the accelerators of the menus. A key taken by either
     * types no character (Control Space would type a space).
     */
    public void processKeyEvent(KeyEvent evt) {
        if (evt.getID() == KeyEvent.KEY_TYPED && keyBound) {
            evt.consume();
            return;
        }
        super.processKeyEvent(evt);
        if (evt.getID() != KeyEvent.KEY_TYPED) {
            keyBound = evt.getID() == KeyEvent.KEY_PRESSED && (evt.isConsumed() || SwingUtilities.processKeyBindings(evt));
        }
    }

    /**
     * Makes the area ask for room for the given number of lines.
     */
    public void setRows(int rows) {
        this.rows = rows;
        revalidate();
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (rows > 0 && !isPreferredSizeSet()) {
            // the painter asks for the rows of the defaults
            size.height += painter.getFontMetrics().getHeight() * rows - painter.getPreferredSize().height;
        }
        return size;
    }

    /**
     * Like a scroll pane, the area may shrink below its preferred size; the painter would keep the
     * 80 columns and 25 lines of the defaults as the minimum.
     */
    public Dimension getMinimumSize() {
        return isMinimumSizeSet() ? super.getMinimumSize() : new Dimension();
    }

    // ---- code inspectors

    /**
     * Adds an inspector; it first runs once the text has rested.
     */
    public void addCodeInspector(CodeInspector inspector) {
        inspectors.add(inspector);
        inspectionTimer.restart();
    }

    public void removeCodeInspector(CodeInspector inspector) {
        inspectors.remove(inspector);
    }

    /**
     * The first inspector of the given class, or null.
     */
    public CodeInspector getCodeInspector(Class inspectorClass) {
        for (CodeInspector inspector : inspectors) {
            if (inspectorClass.isInstance(inspector)) {
                return inspector;
            }
        }
        return null;
    }

    // ---- line markers

    public void addMarker(LineMarker marker) {
        markers.add(marker);
        painter.repaint();
    }

    public void removeMarker(LineMarker marker) {
        markers.remove(marker);
        painter.repaint();
    }

    /**
     * The first marker on the given line, or null.
     */
    public LineMarker getMarker(int line) {
        for (LineMarker marker : markers) {
            if (getLineOfOffset(marker.getOffset()) == line) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Moves the caret to the start of the nearest marked line below the caret, if there is one.
     */
    public void gotoNextMarker() {
        gotoMarker(1);
    }

    /**
     * Moves the caret to the start of the nearest marked line above the caret, if there is one.
     */
    public void gotoPreviousMarker() {
        gotoMarker(-1);
    }

    private void gotoMarker(int direction) {
        int caretLine = getCaretLine();
        int target = -1;
        for (LineMarker marker : markers) {
            int line = getLineOfOffset(marker.getOffset());
            if ((line - caretLine) * direction > 0 && (target == -1 || (target - line) * direction > 0)) {
                target = line;
            }
        }
        if (target != -1) {
            setCaretPosition(getLineStartOffset(target));
        }
    }

    /**
     * Paints the background of marked lines, under the text, and the selection again over it.
     */
    private class MarkerHighlight implements TextAreaPainter.Highlight {

        private TextAreaPainter.Highlight next;

        public void init(JEditTextArea textArea, TextAreaPainter.Highlight next) {
            this.next = next;
        }

        public void paintHighlight(Graphics gfx, int line, int y) {
            LineMarker marker = getMarker(line);
            if (marker != null) {
                FontMetrics fm = painter.getFontMetrics();
                gfx.setColor(marker.getColor());
                gfx.fillRect(0, y + fm.getLeading() + fm.getMaxDescent(), painter.getWidth(), fm.getHeight());
                if (getSelectionStart() != getSelectionEnd() && line >= getSelectionStartLine() && line <= getSelectionEndLine()) {
                    int lineStart = getLineStartOffset(line);
                    int x1 = offsetToX(line, getSelectionStart(line) - lineStart);
                    int x2 = line == getSelectionEndLine() || isSelectionRectangular()
                            ? offsetToX(line, getSelectionEnd(line) - lineStart) : painter.getWidth();
                    gfx.setColor(painter.getSelectionColor());
                    gfx.fillRect(x1, y + fm.getLeading() + fm.getMaxDescent(), x2 - x1, fm.getHeight());
                }
            }
            if (next != null) {
                next.paintHighlight(gfx, line, y);
            }
        }

        public String getToolTipText(MouseEvent evt) {
            return next == null ? null : next.getToolTipText(evt);
        }
    }

    // ---- editing commands

    /**
     * Comments out the caret line, or every line the selection touches, in the way of the
     * current token marker; beeps where the language has no comments.
     */
    public void commentLine() {
        String[] comment = TokenMarkerManager.getInstance().getLineComment(getTokenMarker());
        if (comment == null) {
            getToolkit().beep();
            return;
        }
        int first = getSelectionStartLine();
        int last = getSelectionEndLine();
        // a selection that ends at the start of a line leaves that line alone
        if (last > first && getSelectionEnd() == getLineStartOffset(last)) {
            last--;
        }
        document.beginCompoundEdit();
        try {
            for (int line = first; line <= last; line++) {
                document.insertString(getLineEndOffset(line) - 1, comment[1], null);
                document.insertString(getLineStartOffset(line), comment[0], null);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        } finally {
            document.endCompoundEdit();
        }
    }

    /**
     * Indents the lines from start to end (inclusive) with one tab for each bracket ( [ { open
     * above them; a line starting with closing brackets goes that many levels back. Brackets in
     * strings and comments do not count. Blank lines lose their whitespace.
     */
    public void indentLinesBetween(int start, int end) {
        int depth = 0;
        if (start > 0) {
            String above = getLineText(start - 1);
            depth = TextUtilities.getLeadingWhitespace(above).replace(" ", "").length() + countBrackets(start - 1)[0];
        }
        document.beginCompoundEdit();
        try {
            for (int line = start; line <= end; line++) {
                int[] brackets = countBrackets(line);
                String text = getLineText(line);
                String whitespace = TextUtilities.getLeadingWhitespace(text);
                StringBuilder indent = new StringBuilder();
                for (int i = 0; text.length() > whitespace.length() && i < depth - brackets[1]; i++) {
                    indent.append('\t');
                }
                if (!indent.toString().equals(whitespace)) {
                    int lineStart = getLineStartOffset(line);
                    document.remove(lineStart, whitespace.length());
                    document.insertString(lineStart, indent.toString(), null);
                }
                depth = Math.max(0, depth + brackets[0]);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        } finally {
            document.endCompoundEdit();
        }
    }

    /**
     * For the given line: the opening minus closing brackets, and how many closing brackets come
     * before anything else on it.
     */
    private int[] countBrackets(int line) {
        int[] count = new int[2];
        boolean leading = true;
        Segment segment = new Segment();
        getLineText(line, segment);
        int i = segment.offset;
        for (Token token = getTokenMarker().markTokens(segment, line); token != null && token.id != Token.END; token = token.next) {
            boolean code = token.id == Token.NULL || token.id == Token.OPERATOR;
            for (int end = i + token.length; i < end; i++) {
                char c = segment.array[i];
                if (code && "([{".indexOf(c) != -1) {
                    count[0]++;
                } else if (code && ")]}".indexOf(c) != -1) {
                    count[0]--;
                    if (leading) {
                        count[1]++;
                        continue;
                    }
                }
                leading &= Character.isWhitespace(c);
            }
        }
        return count;
    }

    /**
     * Puts the given text before and after the selection, which stays selected between them.
     */
    public void surroundSelection(String before, String after) {
        int start = getSelectionStart();
        String selected = getSelectedText();
        if (selected == null) {
            selected = "";
        }
        setSelectedText(before + selected + after);
        select(start + before.length(), start + before.length() + selected.length());
    }

    /**
     * Selects the word at the caret: letters, digits and the characters of the document property
     * "noWordSep" (by default "_").
     */
    public void selectWord() {
        int[] word = findWord(getNoWordSep());
        select(word[0], word[1]);
    }

    /**
     * The word at the caret, as {@link #selectWord()} takes it.
     */
    public String getCurrentWord() {
        return getCurrentWord(getNoWordSep());
    }

    /**
     * The word at the caret, with the characters of noWordSep counting as word characters.
     */
    public String getCurrentWord(String noWordSep) {
        int[] word = findWord(noWordSep);
        return getText(word[0], word[1] - word[0]);
    }

    private String getNoWordSep() {
        String noWordSep = (String) document.getProperty("noWordSep");
        return noWordSep == null ? "_" : noWordSep;
    }

    private int[] findWord(String noWordSep) {
        int lineStart = getLineStartOffset(getCaretLine());
        String text = getLineText(getCaretLine());
        int start = getCaretPosition() - lineStart;
        int end = start;
        while (start > 0 && isWordChar(text.charAt(start - 1), noWordSep)) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end), noWordSep)) {
            end++;
        }
        return new int[] { lineStart + start, lineStart + end };
    }

    private static boolean isWordChar(char c, String noWordSep) {
        return Character.isLetterOrDigit(c) || noWordSep.indexOf(c) != -1;
    }

    /**
     * Moves the caret a line up, keeping its column where the line is long enough; false on the
     * first line.
     */
    public boolean gotoPreviousLine() {
        int line = getCaretLine();
        if (line == 0) {
            return false;
        }
        int column = getCaretPosition() - getLineStartOffset(line);
        setCaretPosition(getLineStartOffset(line - 1) + Math.min(column, getLineLength(line - 1)));
        return true;
    }

    /**
     * Moves the caret behind the last character of its line.
     */
    public void gotoEndOfLine() {
        setCaretPosition(getLineEndOffset(getCaretLine()) - 1);
    }

    /**
     * Expands the live template named by a word before the caret on its line: the nearest such
     * word and the words after it up to the caret are replaced, with all of them as the
     * template's words (e.g. "sout Hello"). A template is found by the word itself or by the name
     * of the token marker, a dot and the word. Beeps when no word names a template.
     */
    public void expandLiveTemplate() {
        int lineStart = getLineStartOffset(getCaretLine());
        Matcher matcher = Pattern.compile("\\S+").matcher(getText(lineStart, getCaretPosition() - lineStart));
        List<String> words = new ArrayList<String>();
        List<Integer> starts = new ArrayList<Integer>();
        while (matcher.find()) {
            words.add(matcher.group());
            starts.add(matcher.start());
        }
        LiveTemplateManager manager = LiveTemplateManager.getInstance();
        String markerName = TokenMarkerManager.getInstance().getName(getTokenMarker());
        for (int i = words.size() - 1; i >= 0; i--) {
            LiveTemplate template = manager.get(words.get(i));
            if (template == null) {
                template = manager.get(markerName + "." + words.get(i));
            }
            if (template != null) {
                select(lineStart + starts.get(i), getCaretPosition());
                List<String> args = words.subList(i, words.size());
                template.expandText(this, args.toArray(new String[args.size()]));
                return;
            }
        }
        getToolkit().beep();
    }
}
