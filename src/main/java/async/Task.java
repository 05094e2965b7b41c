/*
 * CompletableFuture with setter names; only the first completion of a task takes effect.
 */
package async;

import java.util.concurrent.CompletableFuture;

public class Task<T> extends CompletableFuture<T> {
    public void setResult(T result) { complete(result); }

    public void setException(Exception e) { completeExceptionally(e); }
}
