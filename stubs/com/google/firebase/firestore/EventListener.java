// Stand-in for the Cloud Firestore SDK's EventListener: receives snapshots from the in-memory store
// in FirebaseFirestore (the store never reports an error, so error is always null).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
