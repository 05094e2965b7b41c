/*
 * Parsed user data with an optional field mask; toMutation wraps both in a PatchChange, which
 * copies only the masked fields or, without a mask, replaces the document.
 */
package data;

import mutations.Change;
import mutations.Condition;
import mutations.PatchChange;
import writes.DocumentFieldPath;

import java.util.List;
import java.util.Map;

/** A null mask writes the whole document. */
public record ParsedData(Map<String, Object> data, List<DocumentFieldPath> mask) {
    public Change toMutation(String key, Condition condition) { return new PatchChange(key, condition, this); }
}
