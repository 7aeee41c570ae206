/*
 * Builds the shared defaults lazily on first call by copying each of jEdit's own default settings
 * across, except that the input handler and document are replaced with this package's versions and
 * the marked-line colour is added. Later calls return the stored object without touching jEdit's
 * defaults again.
 */
package org.jedit.syntax;

import java.awt.Color;

/**
 * jEdit's defaults plus the background of lines the user marks. {@link #getDefaults()} gives
 * one shared instance, so settings made on it (such as the context menu in {@code popup}) reach
 * every syntax area created afterwards.
 */
public class TextAreaDefaults extends org.syntax.jedit.TextAreaDefaults {

    private static TextAreaDefaults defaults;

    public Color markedLineBg;

    public static TextAreaDefaults getDefaults() {
        if (defaults == null) {
            org.syntax.jedit.TextAreaDefaults jeditDefaults = org.syntax.jedit.TextAreaDefaults.getDefaults();
            defaults = new TextAreaDefaults();
            // A new handler with default bindings, not jEdit's own, so
            // TokenMarkerManager.getInputHandler falls back to this one for markers that have no
            // handler of their own.
            defaults.inputHandler = new DefaultInputHandler();
            defaults.inputHandler.addDefaultKeyBindings();
            // This package's SyntaxDocument, so the shared document reports "tokenMarker" property
            // changes to listeners.
            defaults.document = new SyntaxDocument();
            defaults.editable = jeditDefaults.editable;
            defaults.caretVisible = jeditDefaults.caretVisible;
            defaults.caretBlinks = jeditDefaults.caretBlinks;
            defaults.blockCaret = jeditDefaults.blockCaret;
            defaults.electricScroll = jeditDefaults.electricScroll;
            defaults.cols = jeditDefaults.cols;
            defaults.rows = jeditDefaults.rows;
            // The styles array is assigned, not copied, so changing one of its entries changes
            // jEdit's defaults as well.
            defaults.styles = jeditDefaults.styles;
            defaults.caretColor = jeditDefaults.caretColor;
            defaults.selectionColor = jeditDefaults.selectionColor;
            defaults.lineHighlightColor = jeditDefaults.lineHighlightColor;
            defaults.lineHighlight = jeditDefaults.lineHighlight;
            defaults.bracketHighlightColor = jeditDefaults.bracketHighlightColor;
            defaults.bracketHighlight = jeditDefaults.bracketHighlight;
            defaults.eolMarkerColor = jeditDefaults.eolMarkerColor;
            defaults.eolMarkers = jeditDefaults.eolMarkers;
            defaults.paintInvalid = jeditDefaults.paintInvalid;
            // Has no jEdit counterpart; the int is read as 0xRRGGBB.
            defaults.markedLineBg = new Color(0xffe8b0);
        }
        return defaults;
    }
}
