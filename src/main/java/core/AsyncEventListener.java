package core;

import com.google.firebase.firestore.f_2;

public final class AsyncEventListener {
    public interface EventListener {
        void onEvent(Object value, f_2 error);
    }

    public final EventListener listener;
    public volatile boolean muted;

    public AsyncEventListener(EventListener listener) { this.listener = listener; }
}
