// Stand-in for Firebase ML's FirebaseMLException (firebase-ml, not served).
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    public FirebaseMLException(String message) { super(message); }
}
