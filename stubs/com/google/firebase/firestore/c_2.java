// Stand-in for the Firestore library's document reference.
package com.google.firebase.firestore;

public final class c_2 {
    final FirebaseFirestore firestore;
    /** The key: the document's path. */
    public final String a_5;

    c_2(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.a_5 = path;
    }
}
