package writes;

import async.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.function.Function;

/** A call that the client runs; kind 4, the only one, writes the batch's changes. */
public final class BatchAction implements Function<FirebaseFirestore.Client, Task<Void>> {
    private final BatchWriter batch;

    public BatchAction(BatchWriter batch, int kind) { this.batch = batch; }

    /**
     * Reads batch.mutations when applied, not when constructed.
     */
    public Task<Void> apply(FirebaseFirestore.Client client) { return client.write(batch.mutations); }
}
