/*
 * Future whose inner Completer settles this outer instance, so code given only the completer can
 * finish it with a value or an error.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class ScheduledFutureWrapper<V> extends CompletableFuture<V> {
    public final Completer completer = new Completer();

    public final class Completer {
        public void set(V value) { complete(value); }

        public void setException(Throwable error) { completeExceptionally(error); }
    }
}
