/*
 * In-memory remote settings: fetch timing, last fetch status, and default and activated string
 * values, which getAll merges with each value tagged by its source.
 */
package settings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    /**
     * 60 seconds, 43200 seconds (12 hours), and -1 while no fetch time is recorded.
     */
    public long fetchTimeoutSeconds = 60, minimumFetchIntervalSeconds = 43200, lastFetchTimeMillis = -1;
    public String lastFetchStatus = "noFetchYet";
    public final Map<String, String> defaults = new HashMap<>(), activated = new HashMap<>();

    public record Value(String value, String source) {}

    public Map<String, Value> getAll() {
        Map<String, Value> all = new HashMap<>();
        defaults.forEach((key, value) -> all.put(key, new Value(value, "default")));
        // Activated entries go in last, so they replace defaults of the same key: defaults {a:1,
        // b:2} with activated {b:3} give a=1 from default and b=3 from remote.
        activated.forEach((key, value) -> all.put(key, new Value(value, "remote")));
        return all;
    }
}
