/*
 * Keeps one FirebaseFirestore per app name, created on first request; synchronized because a plain
 * HashMap is shared across callers.
 */
package firestoreplugin;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class FirestorePlugin {
    private static final Map<String, FirebaseFirestore> firestoreInstances = new HashMap<>();

    public static synchronized FirebaseFirestore getFirestore(PigeonMessages.PigeonApp app) {
        return firestoreInstances.computeIfAbsent(app.appName, name -> new FirebaseFirestore());
    }
}
