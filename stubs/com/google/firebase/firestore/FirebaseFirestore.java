// Stand-in for the Firestore client library and its server: documents are kept in memory by path.
package com.google.firebase.firestore;

import async.Task;
import async.TaskUtils;
import data.ParsedData;
import mutations.Change;
import writes.DocumentFieldPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class FirebaseFirestore {
    public final Client clientProvider = new Client();
    public final UserDataReader userDataReader = new UserDataReader();

    public DocumentReference document(String path) { return new DocumentReference(this, path); }

    public void validateReference(DocumentReference ref) {
        if (ref.firestore != this) throw new IllegalArgumentException("The reference is of another instance.");
    }

    public static final class Client {
        private boolean started;
        public volatile Map<String, Map<String, Object>> documents = new TreeMap<>();

        public synchronized void ensureConfigured() { started = true; }

        public synchronized <T> T call(Function<Client, T> call) {
            if (!started) throw new IllegalStateException("The client is not started.");
            return call.apply(this);
        }

        /** Applies the changes in order, or none when a condition fails. */
        public synchronized Task<Void> write(List<Change> changes) {
            // The real client sends a batch to the backend, and its task ends on the server's
            // reply; this stub applies the changes to an in-memory copy and returns an already
            // finished task.
            Map<String, Map<String, Object>> next = new TreeMap<>(documents);
            for (Change change : changes) {
                if (!change.condition().holds(next.get(change.key()))) {
                    Task<Void> failed = new Task<>();
                    failed.setException(new FirebaseFirestoreException("Failed precondition on " + change.key()));
                    return failed;
                }
                next.compute(change.key(), (key, document) -> change.applyTo(document));
            }
            documents = next;
            return TaskUtils.forResult(null);
        }
    }

    public static final class UserDataReader {
        /** Each key is a dot-separated field path; only those fields change. */
        public ParsedData parseUpdateData(Map<String, Object> data) {
            Map<String, Object> fields = new HashMap<>();
            List<DocumentFieldPath> mask = new ArrayList<>();
            data.forEach((key, value) -> {
                DocumentFieldPath path = new DocumentFieldPath(List.of(key.split("\\.")));
                path.set(fields, value);
                mask.add(path);
            });
            return new ParsedData(fields, mask);
        }
    }
}
