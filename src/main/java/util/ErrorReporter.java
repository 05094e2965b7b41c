/*
 * Sends an error to the callback, unwrapping an ExecutionException to its cause so the callback
 * sees the underlying failure.
 */
package util;

import firestoreplugin.PigeonMessages;

import java.util.concurrent.ExecutionException;

public final class ErrorReporter {
    public static void handle(PigeonMessages.Result callback, Exception e) {
        callback.error(e instanceof ExecutionException ? e.getCause() : e);
    }
}
