/*
 * A download-URL success listener that forwards the Uri to a static MainActivity handler, together
 * with the activity given at construction. Kind 0 goes to onSmallBannerUrlReceived and any other
 * kind goes to onAlertDialogBannerUrlReceived.
 */
package com.telbevel.khailagailine;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UriCallback implements OnSuccessListener<Uri> {
    /**
     * Chosen at construction; only 0 differs from the default route.
     */
    public final int kind;
    public final MainActivity onSmallBannerUrlReceived;

    public UriCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.onSmallBannerUrlReceived = mainActivity;
    }

    @Override
    public final void onSuccess(Uri obj) {
        switch (this.kind) {
            case 0:
                MainActivity.onSmallBannerUrlReceived(this.onSmallBannerUrlReceived, (Uri) obj);
                return;
            default:
                MainActivity.onAlertDialogBannerUrlReceived(this.onSmallBannerUrlReceived, (Uri) obj);
                return;
        }
    }
}
