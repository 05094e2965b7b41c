/*
 * Holds a controller whose map keeps the last value set for each custom key; a repeated key
 * overwrites.
 */
package reporting;

import java.util.HashMap;
import java.util.Map;

public class ReportingCore {
    public final Controller controller = new Controller();

    public static class Controller {
        public final Map<String, String> customKeys = new HashMap<>();

        public void setCustomKey(String key, String value) { customKeys.put(key, value); }
    }
}
