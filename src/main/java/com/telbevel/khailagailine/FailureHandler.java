package com.telbevel.khailagailine;

import ja.i_2;

import app.livescore.LiveScoreBoardFragment;

public final class FailureHandler implements f4.e_2 {
    /**
     * Kind is the only state, so these two shared instances cover both uses.
     */
    public static final FailureHandler ACTIVITY_FAILURE = new FailureHandler(0);
    public static final FailureHandler DIALOG_FAILURE = new FailureHandler(1);
    public final int kind;

    public FailureHandler(int i) {
        this.kind = i;
    }

    @Override // f4.e_2
    public final void a(Exception exc) {
        // Kind 0 hands the exception to MainActivity. Any other kind only prints its message to
        // standard output.
        switch (this.kind) {
            case 0:
                MainActivity.onSmallBannerUrlFailed(exc);
                return;
            default:
                int i = LiveScoreBoardFragment.DEFAULT_FLAGS;
                i_2.e(exc, "exception");
                System.out.println((Object) i_2.j("Dialog image Failure", exc.getMessage()));
                return;
        }
    }
}
