package org.talvofen.beautifier;

/**
 * Formats source code. Providers are registered with the Lookup under this class and are asked
 * with the syntax area to format as context.
 */
public interface CodeFormatter {
    /**
     * Returns the formatted version of the given code.
     */
    public String formatCode(String code);
}
