// Stand-in for the Firestore library's document reference.
package com.google.firebase.firestore;

/**
 * The library exposes getPath(), not a public key field.
 */
public final class DocumentReference {
    final FirebaseFirestore firestore;
    /** The document's path. */
    public final String key;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.key = path;
    }
}
