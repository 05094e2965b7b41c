/*
 * Gives one RemoteConfig per namespace, created on first request; synchronized so concurrent
 * callers get the same instance.
 */
package settings;

import java.util.HashMap;
import java.util.Map;

public class ConfigComponent {
    private final Map<String, RemoteConfig> configs = new HashMap<>();

    public synchronized RemoteConfig get(String namespace) { return configs.computeIfAbsent(namespace, n -> new RemoteConfig()); }
}
