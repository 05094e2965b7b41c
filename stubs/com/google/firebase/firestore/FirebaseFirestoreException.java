// Stand-in for the Firestore library's exception.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * The library's constructors also require an error Code.
     */
    public FirebaseFirestoreException(String message) { super(message); }
}
