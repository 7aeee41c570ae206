/*
 * Stand-in for the Platonos plugin engine, which no registry serves; not the real class.
 *
 * A plugin here is a jar in the plugin folder whose manifest names a class in the attribute
 * "Plugin-Class". That class has a public no-argument constructor. start() creates each plugin and
 * runs it when it is a Runnable; shutdown() closes each plugin that is an AutoCloseable.
 */
package org.platonos.pluginengine;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class PluginEngine {
    private final String name;
    private final List<Class<?>> pluginClasses = new ArrayList<Class<?>>();
    private final List<Object> plugins = new ArrayList<Object>();

    public PluginEngine(String name) {
        this.name = name;
    }

    /**
     * Puts the plugin jars of the folder into one class loader. A missing folder holds no plugins.
     */
    public void loadPlugins(File directory) {
        File[] jars = directory.listFiles((dir, file) -> file.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        List<URL> urls = new ArrayList<URL>();
        List<String> classNames = new ArrayList<String>();
        for (File jar : jars) {
            try (JarFile jarFile = new JarFile(jar)) {
                Manifest manifest = jarFile.getManifest();
                String className = manifest == null ? null : manifest.getMainAttributes().getValue("Plugin-Class");
                if (className != null) {
                    urls.add(jar.toURI().toURL());
                    classNames.add(className);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ClassLoader loader = new URLClassLoader(name, urls.toArray(new URL[0]), PluginEngine.class.getClassLoader());
        for (String className : classNames) {
            try {
                pluginClasses.add(loader.loadClass(className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        for (Class<?> pluginClass : pluginClasses) {
            try {
                Object plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugins.add(plugin);
                if (plugin instanceof Runnable) {
                    ((Runnable) plugin).run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shutdown() {
        for (Object plugin : plugins) {
            if (plugin instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) plugin).close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        plugins.clear();
    }
}
