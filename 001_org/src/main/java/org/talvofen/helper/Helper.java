package org.talvofen.helper;

/**
 * One help entry of a {@link Helpers} collection. The HelperDockablePanel lists it by its
 * toString and hands it to its Velocity template as "helper".
 */
public interface Helper {
}
