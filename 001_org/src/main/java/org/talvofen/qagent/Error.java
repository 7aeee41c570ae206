package org.talvofen.qagent;

/**
 * An error, warning or request that the quality agent lists and reports. Within this package the
 * name stands in place of java.lang.Error.
 */
public interface Error {
    public String getTitle();

    public String getMessage();

    public Level getLevel();
}
