/*
 * Registry of named apps: each new App installs a ConfigComponent and registers under its name,
 * replacing any earlier app of that name. getInstance finds an app by name or throws, and delete
 * unregisters the app and makes checkNotDeleted throw.
 */
package apps;

import settings.ConfigComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class App {
    private static final Map<String, App> INSTANCES = new ConcurrentHashMap<>();
    public final String name;
    public final Map<Class<?>, Object> components = new HashMap<>();
    public Boolean dataCollectionEnabled;
    private boolean deleted;

    public App(String name) {
        this.name = name;
        components.put(ConfigComponent.class, new ConfigComponent());
        INSTANCES.put(name, this);
    }

    public static App getInstance(String name) {
        App app = INSTANCES.get(name);
        if (app == null) throw new IllegalStateException("App " + name + " doesn't exist.");
        return app;
    }

    public void setDataCollectionEnabled(Boolean enabled) { dataCollectionEnabled = enabled; }

    public void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("App " + name + " was deleted.");
    }

    public void delete() {
        deleted = true;
        // The two-argument remove drops the entry only while it still maps to this instance, so a
        // newer app of the same name stays registered.
        INSTANCES.remove(name, this);
    }
}
