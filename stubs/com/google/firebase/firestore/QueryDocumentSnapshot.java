// Stand-in for the Cloud Firestore SDK's QueryDocumentSnapshot: a document a Query found, so it
// always exists and getData() is never null.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Only passes the path and data up to DocumentSnapshot.
 */
public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
