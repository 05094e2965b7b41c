/*
 * Wraps the Executor to which scheduled work is handed.
 */
package concurrent;

import java.util.concurrent.Executor;

public class ScheduledExecutorWrapper {
    public final Executor delegate;

    public ScheduledExecutorWrapper(Executor delegate) { this.delegate = delegate; }
}
