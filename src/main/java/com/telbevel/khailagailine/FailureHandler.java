/*
 * A task failure listener with two shared instances that differ only in kind. Kind 0 passes the
 * exception to MainActivity.onSmallBannerUrlFailed, and any other kind prints the exception's
 * message to standard output.
 */
package com.telbevel.khailagailine;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import app.livescore.LiveScoreBoardFragment;

public final class FailureHandler implements OnFailureListener {
    /**
     * Kind 0, which routes to MainActivity.
     */
    public static final FailureHandler ACTIVITY_FAILURE = new FailureHandler(0);
    /**
     * Kind 1, which takes the default branch and prints the "Dialog image Failure" message.
     */
    public static final FailureHandler DIALOG_FAILURE = new FailureHandler(1);
    public final int kind;

    public FailureHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                MainActivity.onSmallBannerUrlFailed(exc);
                return;
            default:
                int i = LiveScoreBoardFragment.DEFAULT_FLAGS;
                // Throws before the message is read if exc is null.
                Intrinsics.checkNotNullParameter(exc, "exception");
                System.out.println("Dialog image Failure" + exc.getMessage());
                return;
        }
    }
}
