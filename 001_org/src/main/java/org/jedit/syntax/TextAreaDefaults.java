package org.jedit.syntax;

import java.awt.Color;

/**
 * The served defaults plus the background of lines the user marks. {@link #getDefaults()} gives
 * one shared instance, so settings made on it (such as the context menu in {@code popup}) reach
 * every syntax area created afterwards.
 */
public class TextAreaDefaults extends org.syntax.jedit.TextAreaDefaults {

    private static TextAreaDefaults defaults;

    public Color markedLineBg;

    public static TextAreaDefaults getDefaults() {
        if (defaults == null) {
            org.syntax.jedit.TextAreaDefaults served = org.syntax.jedit.TextAreaDefaults.getDefaults();
            defaults = new TextAreaDefaults();
            defaults.inputHandler = new DefaultInputHandler();
            defaults.inputHandler.addDefaultKeyBindings();
            defaults.document = new SyntaxDocument();
            defaults.editable = served.editable;
            defaults.caretVisible = served.caretVisible;
            defaults.caretBlinks = served.caretBlinks;
            defaults.blockCaret = served.blockCaret;
            defaults.electricScroll = served.electricScroll;
            defaults.cols = served.cols;
            defaults.rows = served.rows;
            defaults.styles = served.styles;
            defaults.caretColor = served.caretColor;
            defaults.selectionColor = served.selectionColor;
            defaults.lineHighlightColor = served.lineHighlightColor;
            defaults.lineHighlight = served.lineHighlight;
            defaults.bracketHighlightColor = served.bracketHighlightColor;
            defaults.bracketHighlight = served.bracketHighlight;
            defaults.eolMarkerColor = served.eolMarkerColor;
            defaults.eolMarkers = served.eolMarkers;
            defaults.paintInvalid = served.paintInvalid;
            defaults.markedLineBg = new Color(0xffe8b0);
        }
        return defaults;
    }
}
