package org.talvofen;

/**
 * Supplies a service to a {@link Lookup}. A provider returns null when it has nothing for the
 * given context, so the lookup asks the next provider.
 */
public interface ServiceProvider {
    public Object getService(Object context);
}
