// Stand-in for the Cloud Storage for Firebase SDK's StorageException: the failure of a lookup in the
// local bucket folder.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    /**
     * Message only; the SDK's getErrorCode is absent here.
     */
    StorageException(String message) {
        super(message);
    }
}
