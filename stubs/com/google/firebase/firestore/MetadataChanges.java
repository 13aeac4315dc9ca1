// Stand-in for the Cloud Firestore SDK's MetadataChanges. The in-memory store in FirebaseFirestore
// has no metadata-only changes, so both values behave alike.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
