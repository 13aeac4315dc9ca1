// Stand-in for the Cloud Firestore SDK's CollectionReference: the query over all documents of one
// collection of the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

/**
 * Has no document() or add(), unlike the SDK's CollectionReference.
 */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }
}
