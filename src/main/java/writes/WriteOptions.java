/*
 * Chooses a write's field mask: OVERWRITE gives null, so the whole document is replaced, MERGE
 * lists every leaf of the data, and mergeFields uses the given paths.
 */
package writes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public record WriteOptions(boolean merge, List<DocumentFieldPath> fields) {
    public static final WriteOptions OVERWRITE = new WriteOptions(false, null), MERGE = new WriteOptions(true, null);

    public static WriteOptions mergeFields(List<DocumentFieldPath> fields) { return new WriteOptions(true, fields); }

    List<DocumentFieldPath> mask(Map<String, Object> data) {
        return !merge ? null : fields != null ? fields : DocumentFieldPath.leaves(List.of(), data, new ArrayList<>());
    }
}
