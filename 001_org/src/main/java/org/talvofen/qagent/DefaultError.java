/*
 * Holds an error's title, message and level, set once by the constructor and only read afterwards.
 * ErrorList.add(Throwable) and ErrorModificationDialog.getError create these.
 */
package org.talvofen.qagent;

public class DefaultError implements Error {
    private String title;
    private String message;
    private Level level;

    public DefaultError(String title, String message, Level level) {
        this.title = title;
        this.message = message;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Level getLevel() {
        return level;
    }
}
