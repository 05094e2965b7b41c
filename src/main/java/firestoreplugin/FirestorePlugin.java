package firestoreplugin;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

public final class FirestorePlugin {
    public static final HashMap<FirebaseFirestore, InstanceEntry> firestoreInstances = new HashMap<>();

    public static synchronized FirebaseFirestore getFirestore(PigeonMessages.PigeonApp app) {
        for (var entry : firestoreInstances.entrySet()) {
            if (entry.getValue().appName().equals(app.appName)) return entry.getKey();
        }
        FirebaseFirestore firestore = new FirebaseFirestore();
        firestoreInstances.put(firestore, new InstanceEntry(app.appName));
        return firestore;
    }
}
