/*
 * Result map with the plugin's collection flag under isCollectionEnabled, read once when built.
 */
package crashreports;

import java.util.HashMap;

public final class ReportsPluginResult extends HashMap<String, Object> {
    public ReportsPluginResult(ReportsPlugin plugin) { put("isCollectionEnabled", plugin.isCollectionEnabled()); }
}
