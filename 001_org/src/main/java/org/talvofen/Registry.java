/*
 * Map of settings backed by an XML file through XStream, whose listeners are notified of puts and
 * removes. getInstance(String) turns an id into id.xml under configDirectory and caches one
 * instance per file, while getInstance(VFSFile) always builds a fresh, uncached instance. The file
 * is read only when an instance is created and written only by store or save.
 */
package org.talvofen;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.file.LocalDirectory;

@SuppressWarnings({"unchecked"})
public class Registry implements Map {
    // Public and mutable, so the directory can be changed before the first getInstance(String)
    // call. Instances already cached keep their own file.
    public static VFSDirectory configDirectory = new LocalDirectory(new File(System.getProperty("user.home"), ".simpleedit/config"));
    private static XStream xstream;
    // A hit needs getChild to return a file equal to the cached key.
    private static Map<VFSFile, Registry> cache = new HashMap<VFSFile, Registry>();
    private Map delegate;
    private VFSFile configFile;
    private EventListenerList listeners;

    private static XStream getXStream() {
        if(xstream == null) {
            xstream = new XStream();
        }
        return xstream;
    }

    // Not cached, so two calls with the same file give two independent maps.
    public static Registry getInstance(VFSFile configFile) {
        Registry reg = new Registry(configFile);
        if(configFile.exists()) {
            Reader config = null;
            try {
                config = new StringReader(configFile.getContent(SimpleEdit.DEFAULT_ENCODING));
                // The root must deserialize to a Map. Any other type fails this cast and falls
                // through to the catch below.
                reg.delegate = (Map)getXStream().fromXML(config);
                config.close();
            } catch(Exception e) {
                // A file that cannot be read or parsed gives an empty map, as a missing one does.
                e.printStackTrace();
                reg.delegate = new HashMap();
            }
        } else {
            reg.delegate = new HashMap();
        }
        return reg;
    }

    public static Registry getInstance(String id) {
        // For example, the id "core" maps to core.xml inside configDirectory.
        VFSFile configFile = (VFSFile)configDirectory.getChild(id + ".xml");
        Registry cachedRegistry = cache.get(configFile);
        if(cachedRegistry != null) {
            return cachedRegistry;
        }
        Registry reg = getInstance(configFile);
        cache.put(configFile, reg);
        return reg;
    }

    protected Registry(VFSFile configFile) {
        // Prints only when an instance is actually built, so cache hits print nothing.
        System.out.println("New registry created: " + configFile.getName());
        this.configFile = configFile;
        listeners = new EventListenerList();
    }

    // Like save, but an IOException is printed instead of being thrown.
    public void store() {
        try {
            save();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    // The whole map is serialized to a string first, so nothing is written if serialization
    // throws. A failed write is thrown as its IOException.
    public void save() throws IOException {
        Writer out = new StringWriter();
        getXStream().toXML(delegate, out);
        out.close();
        try {
            configFile.setContent(out.toString(), SimpleEdit.DEFAULT_ENCODING);
        } catch(UncheckedIOException e) {
            throw e.getCause();
        }
    }

    // Drops the cached entry so that the next getInstance(String) for this id reads the file
    // again. Nothing is saved here, so unsaved changes are lost unless save runs first.
    public void close() {
        cache.remove(configFile);
        delegate = null;
        configFile = null;
    }

    public void addRegistryListener(RegistryListener l) {
        listeners.add(RegistryListener.class, l);
    }

    public void removeRegistryListener(RegistryListener l) {
        listeners.remove(RegistryListener.class, l);
    }

    protected void firePropertyChangedEvent(RegistryEvent e) {
        RegistryListener[] regs = listeners.getListeners(RegistryListener.class);
        // Listeners are called from the last added to the first.
        for(int i = regs.length - 1; i >= 0; i--) {
            regs[i].propertyChanged(e);
        }
    }

    protected void firePropertyRemovedEvent(RegistryEvent e) {
        RegistryListener[] regs = listeners.getListeners(RegistryListener.class);
        for(int i = regs.length - 1; i >= 0; i--) {
            regs[i].propertyRemoved(e);
        }
    }

    public List getList(Object key) {
        return (List)get(key);
    }

    public Map getMap(Object key) {
        return (Map)get(key);
    }

    // A missing key throws NullPointerException on unboxing, and a value of another type throws
    // ClassCastException.
    public int getInt(Object key) {
        return (Integer)get(key);
    }

    public boolean is(Object key) {
        return (Boolean)get(key);
    }

    public String getString(Object key) {
        return (String)get(key);
    }

    // The default applies only when the key is absent or maps to null. A value of another type
    // still fails the cast.
    public int getInt(Object key, int defaultInt) {
        Integer result = (Integer)get(key);
        return (result != null ? result : defaultInt);
    }

    public boolean is(Object key, boolean defaultValue) {
        Boolean result = (Boolean)get(key);
        return (result != null ? result : defaultValue);
    }

    public String getString(Object key, String defaultString) {
        String result = getString(key);
        return (result != null ? result : defaultString);
    }

    public void clear() {
        delegate.clear();
    }

    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    public Set entrySet() {
        return delegate.entrySet();
    }

    public boolean equals(Object o) {
        return delegate.equals(o);
    }

    public Object get(Object key) {
        return delegate.get(key);
    }

    public int hashCode() {
        return delegate.hashCode();
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public Set keySet() {
        return delegate.keySet();
    }

    // The event fires after the map is updated, so listeners read the new value. It fires even
    // when the value did not change.
    public Object put(Object key, Object value) {
        Object result = delegate.put(key, value);
        firePropertyChangedEvent(new RegistryEvent(this, key));
        return result;
    }

    public void putAll(Map t) {
        delegate.putAll(t);
        // All entries are stored first, then one change event is fired for each key of t.
        for(Object key : t.keySet()) {
            firePropertyChangedEvent(new RegistryEvent(this, key));
        }
    }

    public Object remove(Object key) {
        // The removal event fires before the entry is removed, so listeners can still read the old
        // value. It fires even when the key is absent.
        firePropertyRemovedEvent(new RegistryEvent(this, key));
        return delegate.remove(key);
    }

    public int size() {
        return delegate.size();
    }

    public Collection values() {
        return delegate.values();
    }
}
