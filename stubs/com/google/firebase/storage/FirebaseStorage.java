// Stand-in for Firebase Storage (not served; no cloud server): files are stored under <java.io.tmpdir>/firebase-storage/<path> (the app's cache dir on Android).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(new File(System.getProperty("java.io.tmpdir"), "firebase-storage")); }
}
