/*
 * Message types passed into the plugin: an app named by a string, a Result callback for success or
 * error, and write commands that each carry a type, a document path, data and a merge option.
 */
package firestoreplugin;

import java.util.List;
import java.util.Map;

public final class PigeonMessages {
    /** Ordinals are the cases of the batch write. */
    public enum WriteType { GET, UPDATE, SET, DELETE }

    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static final class PigeonApp {
        public final String appName;

        public PigeonApp(String appName) { this.appName = appName; }
    }

    public static final class DocumentOption {
        /**
         * Boxed, so it may be null; the test batch expects null, like false, to overwrite the
         * whole document.
         */
        public final Boolean merge;
        /**
         * Each inner list is one field path split into segments, such as List.of("y") or
         * List.of("size", "seats").
         */
        public final List<List<String>> mergeFields;

        public DocumentOption(Boolean merge, List<List<String>> mergeFields) {
            this.merge = merge;
            this.mergeFields = mergeFields;
        }
    }

    public static final class WriteCommand {
        public final WriteType type;
        public final String path;
        /**
         * May be null, as in the DELETE command of the test batch.
         */
        public final Map<String, Object> data;
        /**
         * May itself be null, as for the UPDATE command in the example.
         */
        public final DocumentOption option;

        public WriteCommand(WriteType type, String path, Map<String, Object> data, DocumentOption option) {
            this.type = type;
            this.path = path;
            this.data = data;
            this.option = option;
        }
    }
}
