package org.talvofen.beautifier;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A simple JavaScript beautifier. It breaks lines after '{' and ';' and around '}', indents the
 * lines inside braces, brackets and parentheses one level deeper than the line that opened them,
 * and wraps lines longer than the preferred length after a comma. Strings, comments and regular
 * expressions are kept as they are.
 */
public class JSFormatter implements CodeFormatter {

    Beautifier beautifier = new Beautifier();

    /**
     * 0 or less: lines are never wrapped.
     */
    private int preferredLineLength;

    public void setPreferredLineLength(int preferredLineLength) {
        this.preferredLineLength = preferredLineLength;
    }

    public String formatCode(String code) {
        return beautifier.beautify(code, preferredLineLength);
    }

    static class Beautifier {
        private String indent = "    ";

        public void setTabIndentation() {
            indent = "\t";
        }

        String beautify(String code, int lineLength) {
            return new Run(lineLength).format(tokenize(code), code.endsWith("\n"));
        }

        /**
         * One pass over the tokens; it collects the formatted lines.
         */
        private class Run {
            private int lineLength;
            private StringBuilder result = new StringBuilder();
            private StringBuilder line = new StringBuilder();
            private int lineIndent;
            /** Position in line after the last comma, where a long line may be wrapped. */
            private int breakAt = -1;
            private Deque<Character> open = new ArrayDeque<Character>();
            /** For each open bracket, the indent of the line that opened it. */
            private Deque<Integer> openIndent = new ArrayDeque<Integer>();
            /** Set after '{', ';' and '}': the next code token starts a new line. */
            private boolean pendingBreak;
            private String lastToken = "";

            Run(int lineLength) {
                this.lineLength = lineLength;
            }

            String format(List<String> tokens, boolean finalNewline) {
                for (String token : tokens) {
                    char c = token.charAt(0);
                    if (c == '\n') {
                        if (line.length() > 0) {
                            newLine();
                        } else if (!pendingBreak && result.length() > 0 && !endsWithBlankLine()) {
                            // A blank line of the input is kept, several become one.
                            result.append('\n');
                        }
                        pendingBreak = false;
                        continue;
                    }
                    if (Character.isWhitespace(c)) {
                        if (line.length() > 0 && line.charAt(line.length() - 1) != ' ') {
                            line.append(' ');
                        }
                        continue;
                    }
                    // Comments stay on the line they follow.
                    if (!token.startsWith("//") && !token.startsWith("/*")) {
                        if (pendingBreak && !staysOnLine(token)) {
                            newLine();
                        }
                        pendingBreak = false;
                    }
                    // A line starting with a closing bracket is indented like the line that opened it.
                    int indentIfFirst = (openIndent.isEmpty() ? 0 : openIndent.peek() + 1);
                    if (c == '}' || c == ')' || c == ']') {
                        if (c == '}' && line.length() > 0 && !lastToken.equals("{")) {
                            newLine();
                        }
                        if (!open.isEmpty()) {
                            open.pop();
                            indentIfFirst = openIndent.pop();
                        }
                    }
                    if (c == '{' && line.length() > 0 && line.charAt(line.length() - 1) != ' ') {
                        line.append(' ');
                    }
                    if (line.length() == 0) {
                        lineIndent = indentIfFirst;
                    }
                    append(token);
                    if (c == '{' || c == '(' || c == '[') {
                        open.push(c);
                        openIndent.push(lineIndent);
                    }
                    if (c == '{' || c == '}' || (c == ';' && (open.isEmpty() || open.peek() == '{'))) {
                        pendingBreak = true;
                    }
                    if (c == ',') {
                        breakAt = line.length();
                    }
                    if (!token.startsWith("//") && !token.startsWith("/*")) {
                        lastToken = token;
                    }
                }
                newLine();
                if (!finalNewline && result.length() > 0) {
                    result.setLength(result.length() - 1);
                }
                return result.toString();
            }

            /**
             * After '}' these continue the statement, e.g. "} else {", "});" or "},".
             * After '{' a '}' closes the empty block, as in "{}".
             */
            private boolean staysOnLine(String token) {
                if (lastToken.equals("{")) {
                    return token.equals("}");
                }
                if (!lastToken.equals("}")) {
                    return false;
                }
                if (token.equals(";") || token.equals(",") || token.equals(")") || token.equals("]") || token.startsWith(".")) {
                    return true;
                }
                String word = token.split("\\W", 2)[0];
                if (word.equals("else") || word.equals("catch") || word.equals("finally")) {
                    if (line.charAt(line.length() - 1) != ' ') {
                        line.append(' ');
                    }
                    return true;
                }
                return false;
            }

            private void append(String token) {
                line.append(token);
                if (lineLength > 0 && breakAt > 0 && width(lineIndent) + line.length() > lineLength) {
                    // Wraps after the last comma; the rest is indented one level deeper.
                    String rest = line.substring(breakAt).trim();
                    line.setLength(breakAt);
                    int continuation = lineIndent + 1;
                    newLine();
                    lineIndent = continuation;
                    line.append(rest);
                }
            }

            private void newLine() {
                int end = line.length();
                while (end > 0 && line.charAt(end - 1) == ' ') {
                    end--;
                }
                if (end > 0) {
                    for (int i = 0; i < lineIndent; i++) {
                        result.append(indent);
                    }
                    result.append(line, 0, end).append('\n');
                }
                line.setLength(0);
                breakAt = -1;
            }

            private boolean endsWithBlankLine() {
                int length = result.length();
                return length > 1 && result.charAt(length - 1) == '\n' && result.charAt(length - 2) == '\n';
            }

            private int width(int level) {
                return level * (indent.equals("\t") ? 4 : indent.length());
            }
        }

        /**
         * Splits the code into newlines, runs of other whitespace, strings, comments, regular
         * expressions, the single characters {}()[];, and runs of everything else.
         */
        static List<String> tokenize(String code) {
            List<String> tokens = new ArrayList<String>();
            int n = code.length();
            int i = 0;
            // The last code token tells a regular expression from a division.
            String last = "";
            while (i < n) {
                char c = code.charAt(i);
                int start = i;
                if (c == '\n') {
                    i++;
                } else if (Character.isWhitespace(c)) {
                    while (i < n && code.charAt(i) != '\n' && Character.isWhitespace(code.charAt(i))) {
                        i++;
                    }
                } else if (c == '"' || c == '\'' || c == '`') {
                    i = skipQuoted(code, i + 1, c);
                } else if (code.startsWith("//", i)) {
                    while (i < n && code.charAt(i) != '\n') {
                        i++;
                    }
                } else if (code.startsWith("/*", i)) {
                    int end = code.indexOf("*/", i + 2);
                    i = (end < 0 ? n : end + 2);
                } else if (c == '/' && startsExpression(last)) {
                    i = skipQuoted(code, i + 1, '/');
                    while (i < n && Character.isLetter(code.charAt(i))) {
                        i++;
                    }
                } else if (c == '/' || "{}()[];,".indexOf(c) >= 0) {
                    i++;
                } else {
                    while (i < n && !isSeparator(code.charAt(i))) {
                        i++;
                    }
                }
                String token = code.substring(start, i);
                tokens.add(token);
                if (!Character.isWhitespace(c) && !token.startsWith("//") && !token.startsWith("/*")) {
                    last = token;
                }
            }
            return tokens;
        }

        /**
         * Returns the index after the closing quote; an unclosed string or regular expression
         * ends before the line break ('`' strings may span lines).
         */
        private static int skipQuoted(String code, int i, char quote) {
            boolean inClass = false;
            while (i < code.length()) {
                char c = code.charAt(i);
                if (c == '\\') {
                    i += 2;
                    continue;
                }
                if (c == '\n' && quote != '`') {
                    return i;
                }
                if (quote == '/' && c == '[') {
                    inClass = true;
                } else if (quote == '/' && c == ']') {
                    inClass = false;
                } else if (c == quote && !inClass) {
                    return i + 1;
                }
                i++;
            }
            return code.length();
        }

        private static boolean startsExpression(String last) {
            if (last.length() == 0) {
                return true;
            }
            String word = last.replaceAll("^.*\\W", "");
            if (word.equals("return") || word.equals("typeof") || word.equals("case") || word.equals("in")
                    || word.equals("new") || word.equals("delete") || word.equals("void") || word.equals("throw")) {
                return true;
            }
            return "(,=:[!&|?{};+-*%<>~^".indexOf(last.charAt(last.length() - 1)) >= 0;
        }

        private static boolean isSeparator(char c) {
            return Character.isWhitespace(c) || "\"'`/{}()[];,".indexOf(c) >= 0;
        }
    }
}
