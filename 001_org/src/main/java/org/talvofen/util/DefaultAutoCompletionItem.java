package org.talvofen.util;

/**
 * An auto completion item of a code and its description, e.g. one line of a keyword file.
 */
public class DefaultAutoCompletionItem implements AutoCompletionItem {
    private String code;
    private String description;

    public DefaultAutoCompletionItem(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Lists that show the item, such as the helper combo, show its code.
     */
    public String toString() {
        return code;
    }
}
