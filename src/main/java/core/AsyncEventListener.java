/*
 * Pairs a Firestore-style event callback with a mute flag; volatile makes a change on one thread
 * visible to readers on others.
 */
package core;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class AsyncEventListener {
    public interface EventListener {
        void onEvent(Object value, FirebaseFirestoreException error);
    }

    public final EventListener listener;
    public volatile boolean muted;

    public AsyncEventListener(EventListener listener) { this.listener = listener; }
}
