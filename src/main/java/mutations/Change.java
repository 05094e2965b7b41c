/*
 * A write to one document key, guarded by a condition; applyTo gives the new document.
 */
package mutations;

import java.util.Map;

public interface Change {
    String key();

    Condition condition();

    /** null: no document. */
    Map<String, Object> applyTo(Map<String, Object> document);
}
