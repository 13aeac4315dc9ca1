// Stand-in for the Cloud Firestore SDK's FirebaseFirestoreException, the error a listener may get.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    /**
     * Takes only a message; the SDK's constructors also require a Code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
