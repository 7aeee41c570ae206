package org.talvofen.qagent;

/**
 * Severity of an error, from the lowest to the highest.
 */
public enum Level {
    REQUEST,
    WARNING,
    ERROR,
    FATAL
}
