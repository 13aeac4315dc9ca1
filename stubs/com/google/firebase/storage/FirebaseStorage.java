// Stand-in for the Cloud Storage for Firebase SDK: the bucket is a local folder named by the system
// property firebase.storage.dir (a relative path resolves against the working directory).
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    /**
     * Needs no initialized FirebaseApp, unlike the SDK, which throws without one.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
