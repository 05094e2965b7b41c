/*
 * Collects changes for one batch. set checks that the reference belongs to this Firestore instance
 * and that the batch is not committed, then queues a PatchChange with no precondition whose mask
 * comes from the write options.
 */
package writes;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import data.ParsedData;
import mutations.Change;
import mutations.Condition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BatchWriter {
    public final FirebaseFirestore firestore;
    public final List<Change> mutations = new ArrayList<>();
    public boolean committed;

    public BatchWriter(FirebaseFirestore firestore) { this.firestore = firestore; }

    public void verifyNotCommitted() {
        if (committed) throw new IllegalStateException("The batch is committed.");
    }

    public void set(DocumentReference ref, Map<String, Object> data, WriteOptions options) {
        firestore.validateReference(ref);
        verifyNotCommitted();
        // The mask is taken from the raw data: with MERGE and no fields, data {n: {p: 5}} masks
        // only n.p, so n.q stays.
        mutations.add(new ParsedData(data, options.mask(data)).toMutation(ref.key, Condition.NONE));
    }
}
