package org.jedit.syntax;

import java.awt.Color;

import javax.swing.text.Position;

/**
 * Marks a line of a syntax area with a background colour. The line is held as a document
 * position, so the mark moves with its line while text is edited above it.
 */
public class LineMarker {

    private Position position;
    private Color color;

    public LineMarker(Position position, Color color) {
        this.position = position;
        this.color = color;
    }

    public int getOffset() {
        return position.getOffset();
    }

    public Color getColor() {
        return color;
    }
}
