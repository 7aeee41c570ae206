package org.jedit.syntax;

import java.util.HashMap;
import java.util.Map;

import org.jedit.syntax.tokenmarker.BshTokenMarker;
import org.jedit.syntax.tokenmarker.CSSTokenMarker;
import org.jedit.syntax.tokenmarker.JSPTokenMarker;
import org.jedit.syntax.tokenmarker.PlainTextTokenMarker;
import org.syntax.jedit.tokenmarker.BatchFileTokenMarker;
import org.syntax.jedit.tokenmarker.CCTokenMarker;
import org.syntax.jedit.tokenmarker.CTokenMarker;
import org.syntax.jedit.tokenmarker.EiffelTokenMarker;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.IDLTokenMarker;
import org.syntax.jedit.tokenmarker.JavaScriptTokenMarker;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.syntax.jedit.tokenmarker.MakefileTokenMarker;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.syntax.jedit.tokenmarker.PLSQLTokenMarker;
import org.syntax.jedit.tokenmarker.PatchTokenMarker;
import org.syntax.jedit.tokenmarker.PerlTokenMarker;
import org.syntax.jedit.tokenmarker.PropsTokenMarker;
import org.syntax.jedit.tokenmarker.PythonTokenMarker;
import org.syntax.jedit.tokenmarker.ShellScriptTokenMarker;
import org.syntax.jedit.tokenmarker.TSQLTokenMarker;
import org.syntax.jedit.tokenmarker.TeXTokenMarker;
import org.syntax.jedit.tokenmarker.TokenMarker;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;

/**
 * Knows every token marker by class, name and file extensions. The name is the one the
 * highlighting actions carry after "tm." (e.g. "php"); code inspectors are registered as
 * "inspector." plus it. Each call hands out a new marker, because a marker keeps the state of the
 * lines of the one document it highlights.
 */
public class TokenMarkerManager {

    /**
     * Class, name, extensions (space separated), then how a line is commented out: what goes
     * before it and what after it.
     */
    private static final Object[][] MARKERS = {
        { PlainTextTokenMarker.class, "text", "txt", null, null },
        { BatchFileTokenMarker.class, "batch", "bat cmd", "rem ", "" },
        { BshTokenMarker.class, "bsh", "bsh", "//", "" },
        { CTokenMarker.class, "c", "c h", "//", "" },
        { CCTokenMarker.class, "cpp", "cpp cc cxx hpp hh", "//", "" },
        { CSSTokenMarker.class, "css", "css", "/*", "*/" },
        { EiffelTokenMarker.class, "eiffel", "e", "--", "" },
        { HTMLTokenMarker.class, "html", "html htm xhtml", "<!--", "-->" },
        { IDLTokenMarker.class, "idl", "idl", "//", "" },
        { JSPTokenMarker.class, "jsp", "jsp", "<%--", "--%>" },
        { JavaTokenMarker.class, "java", "java", "//", "" },
        { JavaScriptTokenMarker.class, "javascript", "js", "//", "" },
        { MakefileTokenMarker.class, "make", "mk mak", "#", "" },
        { PHPTokenMarker.class, "php", "php php3 php4 php5 phtml inc", "//", "" },
        { PLSQLTokenMarker.class, "plsql", "pls pks pkb", "--", "" },
        { PatchTokenMarker.class, "patch", "patch diff", null, null },
        { PerlTokenMarker.class, "perl", "pl pm cgi", "#", "" },
        { PropsTokenMarker.class, "props", "properties ini", "#", "" },
        { PythonTokenMarker.class, "python", "py", "#", "" },
        { TSQLTokenMarker.class, "sql", "sql", "--", "" },
        { ShellScriptTokenMarker.class, "shell", "sh bash csh ksh", "#", "" },
        { TeXTokenMarker.class, "tex", "tex sty", "%", "" },
        { XMLTokenMarker.class, "xml", "xml xsl xslt xsd dtd", "<!--", "-->" },
    };

    private static TokenMarkerManager instance;

    private Map<Class, org.syntax.jedit.InputHandler> inputHandlers = new HashMap<Class, org.syntax.jedit.InputHandler>();

    public static TokenMarkerManager getInstance() {
        if (instance == null) {
            instance = new TokenMarkerManager();
        }
        return instance;
    }

    /**
     * A new marker for files with the given extension (any case); plain text for unknown ones.
     */
    public TokenMarker getMarkerByExtension(String extension) {
        for (Object[] marker : MARKERS) {
            for (String ext : ((String) marker[2]).split(" ")) {
                if (ext.equalsIgnoreCase(extension)) {
                    return getInstance((Class) marker[0]);
                }
            }
        }
        return new PlainTextTokenMarker();
    }

    /**
     * A new marker of the given name, or null for an unknown name.
     */
    public TokenMarker getMarkerByName(String name) {
        Object[] marker = find(name, 1);
        return marker == null ? null : getInstance((Class) marker[0]);
    }

    /**
     * A new marker of the given class.
     */
    public TokenMarker getInstance(Class markerClass) {
        try {
            return (TokenMarker) markerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create token marker " + markerClass.getName(), e);
        }
    }

    /**
     * The name of the marker, or null for a marker not known here.
     */
    public String getName(TokenMarker marker) {
        Object[] entry = find(marker, 0);
        return entry == null ? null : (String) entry[1];
    }

    /**
     * What goes before and after a line to comment it out, or null where the language has no
     * comments.
     */
    public String[] getLineComment(TokenMarker marker) {
        Object[] entry = find(marker, 0);
        return entry == null || entry[3] == null ? null : new String[] { (String) entry[3], (String) entry[4] };
    }

    /**
     * Makes areas with a marker of the given class use the given input handler.
     */
    public void setInputHandler(Class markerClass, org.syntax.jedit.InputHandler handler) {
        inputHandlers.put(markerClass, handler);
    }

    /**
     * The input handler set for the class of the marker, else the default one.
     */
    public org.syntax.jedit.InputHandler getInputHandler(TokenMarker marker) {
        org.syntax.jedit.InputHandler handler = marker == null ? null : inputHandlers.get(marker.getClass());
        return handler == null ? TextAreaDefaults.getDefaults().inputHandler : handler;
    }

    private Object[] find(Object key, int column) {
        for (Object[] marker : MARKERS) {
            if (column == 0 ? marker[0] == key.getClass() : marker[column].equals(key)) {
                return marker;
            }
        }
        return null;
    }
}
