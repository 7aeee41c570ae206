/*
 * Abstract service registry with a single process-wide default instance. The one-argument
 * convenience methods forward to the two-argument forms with a null context, which providers then
 * receive as their argument.
 */
package org.talvofen;

import java.util.List;

public abstract class Lookup {
    /**
     * Because this is protected, a subclass can assign its own instance here before the first
     * getDefault call.
     */
    protected static Lookup defaultLookup;

    /**
     * Creates a DefaultLookup on the first call and returns that same instance on every later
     * call.
     */
    public static Lookup getDefault() {
        if(defaultLookup == null) {
            defaultLookup = new DefaultLookup();
        }
        return defaultLookup;
    }

    public abstract void register(Class service, ServiceProvider provider);
    public abstract void unregister(Class service, ServiceProvider provider);
    public <T> T lookup(Class<T> service) {
        return lookup(service, null);
    }
    public Object lookupUnsafe(Class service) {
        return lookupUnsafe(service, null);
    }
    public abstract <T> T lookup(Class<T> service, Object context);
    public abstract Object lookupUnsafe(Class service, Object context);
    public <T> List<T> lookupAll(Class<T> service) {
        return lookupAll(service, null);
    }
    public abstract <T> List<T> lookupAll(Class<T> service, Object context);
    public abstract List lookupAllUnsafe(Class service, Object context);
}
