/*
 * Writes data into a document, either replacing it or changing only the fields in the mask.
 */
package mutations;

import data.ParsedData;
import writes.DocumentFieldPath;

import java.util.HashMap;
import java.util.Map;

public record PatchChange(String key, Condition condition, ParsedData value) implements Change {
    public Map<String, Object> applyTo(Map<String, Object> document) {
        // Without a mask, the result is a fresh copy of the data and the old document is dropped.
        if (value.mask() == null) return new HashMap<>(value.data());
        Map<String, Object> result = document == null ? new HashMap<>() : new HashMap<>(document);
        // A masked field missing from data is written as null: mask [a.b] with data {} gives {a:
        // {b: null}}.
        for (DocumentFieldPath field : value.mask()) field.set(result, field.get(value.data()));
        return result;
    }
}
