/*
 * Keeps, for each service class, a list of providers in the order they were registered, and
 * answers lookups by asking those providers newest first. The typed methods accept only non-null
 * answers that are instances of the asked class. The "Unsafe" methods accept any non-null answer.
 * lookup and lookupUnsafe return the first accepted answer, while lookupAll and lookupAllUnsafe
 * collect every accepted answer in newest-first order.
 */
package org.talvofen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultLookup extends Lookup {
    /**
     * Lists are created lazily on the first register call, so a class that has never been
     * registered has no key here at all.
     */
    private Map<Class, List<ServiceProvider>> base = new HashMap<Class, List<ServiceProvider>>();

    /**
     * Duplicates are kept: a provider registered twice is asked twice, and its answer appears
     * twice in lookupAll.
     */
    public void register(Class service, ServiceProvider provider) {
        List<ServiceProvider> providerList = base.get(service);
        if(providerList == null) {
            providerList = new ArrayList<ServiceProvider>();
            base.put(service, providerList);
        }
        providerList.add(provider);
    }

    /**
     * Only the first equal entry is removed. The service must already have a list, since the list
     * from get is used without a null check.
     */
    public void unregister(Class service, ServiceProvider provider) {
        List<ServiceProvider> providerList = base.get(service);
        providerList.remove(provider);
    }

    public <T> T lookup(Class<T> service, Object context) {
        List<ServiceProvider> providerList = base.get(service);
        if(providerList == null) {
            return null;
        }
        // Walking from the end lets a later registration override an earlier one: with A then B
        // registered and both answering, B's answer is returned.
        for(int i = providerList.size() - 1; i > -1; i--) {
            Object result = providerList.get(i).getService(context);
            // The isInstance check drops answers of the wrong type, which keeps the unchecked cast
            // below sound.
            if(result != null && service.isInstance(result)) {
                return (T)result;
            }
        }
        return null;
    }

    public Object lookupUnsafe(Class service, Object context) {
        List<ServiceProvider> providerList = base.get(service);
        if(providerList == null) {
            return null;
        }
        for(int i = providerList.size() - 1; i > -1; i--) {
            Object result = providerList.get(i).getService(context);
            if(result != null) {
                return result;
            }
        }
        return null;
    }

    public <T> List<T> lookupAll(Class<T> service, Object context) {
        List<T> result = new ArrayList<T>();
        List<ServiceProvider> providerList = base.get(service);
        // Gives null when no provider was ever registered for the class, but an empty list when
        // providers exist and none of them answers.
        if(providerList == null) {
            return null;
        }
        for(int i = providerList.size() - 1; i > -1; i--) {
            Object providerResult = providerList.get(i).getService(context);
            if(providerResult != null && service.isInstance(providerResult)) {
                result.add((T)providerResult);
            }
        }
        return result;
    }

    public List lookupAllUnsafe(Class service, Object context) {
        List result = new ArrayList();
        List<ServiceProvider> providerList = base.get(service);
        if(providerList == null) {
            return null;
        }
        for(int i = providerList.size() - 1; i > -1; i--) {
            Object providerResult = providerList.get(i).getService(context);
            if(providerResult != null) {
                result.add(providerResult);
            }
        }
        return result;
    }
}
