package mutations;

import java.util.Map;

/** exists: whether the document must exist; null for no condition. */
public record Condition(Boolean exists) {
    public static final Condition NONE = new Condition(null);

    public static Condition exists(boolean exists) { return new Condition(exists); }

    /**
     * Example: exists(true) fails on a null document; NONE holds for any document.
     */
    public boolean holds(Map<String, Object> document) { return exists == null || exists == (document != null); }
}
