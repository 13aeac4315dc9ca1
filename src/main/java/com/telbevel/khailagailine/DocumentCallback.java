/*
 * A Firestore snapshot listener that sends each event, with its snapshot and error, to one of two
 * static MainActivity handlers chosen by kind, passing the activity it was built with as the first
 * argument.
 */
package com.telbevel.khailagailine;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public final class DocumentCallback implements EventListener<DocumentSnapshot> {

    /**
     * Fixed at construction: 0 routes to onInstallInfoLoaded, and every other value routes to
     * onAdsDocumentLoaded.
     */
    public final int kind;

    /**
     * The activity handed to whichever handler runs.
     */
    public final MainActivity onAdsDocumentLoaded;

    public DocumentCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.onAdsDocumentLoaded = mainActivity;
    }

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException error) {
        switch (this.kind) {
            case 0:
                MainActivity.onInstallInfoLoaded(this.onAdsDocumentLoaded, obj, error);
                return;
            default:
                MainActivity.onAdsDocumentLoaded(this.onAdsDocumentLoaded, obj, error);
                return;
        }
    }
}
