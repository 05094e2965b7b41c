// Stand-in for the Firestore library's exception.
package com.google.firebase.firestore;

public class f_2 extends Exception {
    public f_2(String message) { super(message); }
}
