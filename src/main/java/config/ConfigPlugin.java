/*
 * Turns a RemoteConfig into plain maps: four fetch settings under fixed keys, and each parameter
 * as a map of its string value and its source.
 */
package config;

import settings.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigPlugin {
    public Map<String, Object> getConfigProperties(RemoteConfig config) {
        // Map.of rejects null values, so a null lastFetchStatus makes this throw
        // NullPointerException.
        return Map.of("fetchTimeout", config.fetchTimeoutSeconds, "minimumFetchInterval", config.minimumFetchIntervalSeconds,
                "lastFetchTime", config.lastFetchTimeMillis, "lastFetchStatus", config.lastFetchStatus);
    }

    public Map<String, Object> parseParameters(Map<String, RemoteConfig.Value> parameters) {
        Map<String, Object> parsed = new HashMap<>();
        parameters.forEach((key, value) -> parsed.put(key, Map.of("value", value.value(), "source", value.source())));
        return parsed;
    }
}
