/*
 * Runs a task and reports its outcome to a ScheduledFutureWrapper's completer: null when it
 * returns normally, the exception when it throws.
 */
package concurrent;

public final class CompleterRunnable implements Runnable {
    private final Runnable task;
    private final ScheduledFutureWrapper.Completer completer;

    /** Kind 1, the only one, reports a null result on success. */
    public CompleterRunnable(Runnable task, ScheduledFutureWrapper.Completer completer, int kind) {
        this.task = task;
        this.completer = completer;
    }

    public void run() {
        try {
            task.run();
            completer.set(null);
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
