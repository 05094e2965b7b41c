/*
 * Field path as a list of segments, with helpers to read, write and list leaves in nested maps.
 */
package writes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record DocumentFieldPath(List<String> segments) {
    public Object get(Object data) {
        // A non-map step or a missing key makes the result null; an empty path returns data
        // itself.
        for (String segment : segments) data = data instanceof Map<?, ?> map ? map.get(segment) : null;
        return data;
    }

    /** Copies the maps on the way, so that documents that share them keep theirs. */
    @SuppressWarnings("unchecked")
    public void set(Map<String, Object> document, Object value) {
        // An empty path throws IndexOutOfBoundsException, since subList(0, -1) is out of range.
        for (String segment : segments.subList(0, segments.size() - 1)) {
            // A non-map value at an inner step is replaced by a new map: setting a.b in {a: 1}
            // gives {a: {b: value}}.
            Map<String, Object> next = document.get(segment) instanceof Map<?, ?> old ? new HashMap<>((Map<String, Object>) old) : new HashMap<>();
            document.put(segment, next);
            document = next;
        }
        document.put(segments.get(segments.size() - 1), value);
    }

    /**
     * Collects a path to every leaf in the maps' iteration order; an empty nested map counts as a
     * leaf, so {n: {p: 1}, e: {}} gives n.p and e.
     */
    static List<DocumentFieldPath> leaves(List<String> prefix, Map<?, ?> data, List<DocumentFieldPath> out) {
        data.forEach((key, value) -> {
            List<String> path = new ArrayList<>(prefix);
            // A key that is not a String throws ClassCastException.
            path.add((String) key);
            if (value instanceof Map<?, ?> map && !map.isEmpty()) leaves(path, map, out);
            else out.add(new DocumentFieldPath(path));
        });
        return out;
    }
}
