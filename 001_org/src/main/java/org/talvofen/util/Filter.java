package org.talvofen.util;

/**
 * Accepts or rejects an object, e.g. the entries packed into or unpacked from a zip file.
 */
public interface Filter {
    public boolean accept(Object o);
}
