// Stand-in for the Cloud Firestore SDK's DocumentReference: reads, writes and listens to one document
// of the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.completeLater(firestore.snapshot(path));
    }

    /** Replaces the whole document; its listeners then get the new snapshot. */
    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, data);
        return FirebaseFirestore.completeLater(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, listener);
    }

    /** As above, and removed when the activity is destroyed. The store has no metadata-only changes. */
    public ListenerRegistration addSnapshotListener(Activity activity, MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        ListenerRegistration registration = firestore.listen(path, listener);
        // Removal waits for ON_DESTROY and happens only for a LifecycleOwner activity; the SDK
        // removes the listener in onStop for any Activity.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registration.remove();
                }
            });
        }
        return registration;
    }
}
