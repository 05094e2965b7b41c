/*
 * Owns one Task, made with the source, which the holder completes.
 */
package async;

public class TaskSource<T> {
    public final Task<T> task = new Task<>();
}
