/*
 * forResult returns an already completed task; await blocks, wrapping a failure in
 * ExecutionException.
 */
package async;

public final class TaskUtils {
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> T await(Task<T> task) throws Exception {
        return task.get();
    }
}
