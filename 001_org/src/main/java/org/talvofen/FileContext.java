package org.talvofen;

import java.util.HashMap;
import java.util.Map;

import org.talvofen.vfs.VFSFile;

public class FileContext {
    private VFSFile file;
    private Map<Class, Object> context;
    public FileContext(VFSFile file) {
        this.file = file;
        context = new HashMap<Class, Object>();
    }

    public VFSFile getFile() {
        return file;
    }

    /**
     * Values cached here win over the global Lookup. A miss asks the default Lookup with this
     * context and keeps the answer under the asked class. Null answers are not cached, so they are
     * looked up again on every call.
     */
    public <T> T get(Class<T> clazz) {
        Object result = context.get(clazz);
        if(result == null) {
            result = Lookup.getDefault().lookup(clazz, this);
            if(result != null) {
                context.put(clazz, result);
            }
        }
        return (T)result;
    }

    public void set(Object o) {
        context.put(o.getClass(), o);
    }

    /**
     * Stores under an explicit key, for example an interface, where set(Object) would use the
     * runtime class.
     */
    public <T> void set(Class<T> clazz, T o) {
        context.put(clazz, o);
    }
}
