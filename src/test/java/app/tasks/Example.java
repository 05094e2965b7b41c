/*
 * Runs one batch for app example: a full SET of rooms/1, then an UPDATE of the nested field
 * size.seats, printing success or the error and then the stored documents.
 */
package app.tasks;

import static firestoreplugin.PigeonMessages.WriteType.*;

import firestoreplugin.FirestorePlugin;
import firestoreplugin.PigeonMessages.*;

import java.util.List;
import java.util.Map;

public class Example {
    public static void main(String[] args) {
        PigeonApp app = new PigeonApp("example");
        // Kind 11 is the same one the test's write helper uses for a command batch.
        new TaskRunnable(app, List.of(new WriteCommand(SET, "rooms/1", Map.of("name", "Hall", "size", Map.of("seats", 40)), new DocumentOption(false, null)),
                new WriteCommand(UPDATE, "rooms/1", Map.of("size.seats", 60), null)), new Result<Void>() {
            public void success(Void result) { System.out.println("success"); }

            public void error(Throwable error) { System.out.println("error: " + error); }
        }, 11).run();
        // getFirestore returns the cached instance for this app name, so its documents are those
        // the batch just wrote.
        System.out.println(FirestorePlugin.getFirestore(app).clientProvider.documents);
    }
}
