/*
 * Turns each list of segments into a DocumentFieldPath, in order, as an unmodifiable list.
 */
package util;

import writes.DocumentFieldPath;

import java.util.List;

public final class FieldPaths {
    public static List<DocumentFieldPath> parse(List<List<String>> paths) {
        return paths.stream().map(DocumentFieldPath::new).toList();
    }
}
