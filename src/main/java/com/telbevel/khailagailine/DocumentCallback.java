package com.telbevel.khailagailine;

import com.google.firebase.firestore.b_2;
import com.google.firebase.firestore.c_2;

/**
 * One callback class serves two document loads, and kind picks which MainActivity handler receives
 * the result and the error.
 */
public final class DocumentCallback implements e7.e_2 {

    public final int kind;

    public final MainActivity onAdsDocumentLoaded;

    public DocumentCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.onAdsDocumentLoaded = mainActivity;
    }

    @Override // e7.e_2
    public final void a(Object obj, c_2 error) {
        // Kind 0 goes to onInstallInfoLoaded. Any other value, not only 1, goes to
        // onAdsDocumentLoaded.
        switch (this.kind) {
            case 0:
                MainActivity.onInstallInfoLoaded(this.onAdsDocumentLoaded, (b_2) obj, error);
                return;
            default:
                MainActivity.onAdsDocumentLoaded(this.onAdsDocumentLoaded, (b_2) obj, error);
                return;
        }
    }
}
