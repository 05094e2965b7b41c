/*
 * applyTo returns null whatever the current document is, which removes it.
 */
package mutations;

import java.util.Map;

public record DeleteChange(String key, Condition condition) implements Change {
    public Map<String, Object> applyTo(Map<String, Object> document) { return null; }
}
