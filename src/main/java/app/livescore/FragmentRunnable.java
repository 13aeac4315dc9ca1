/*
 * Whatever kind it carries, run calls showCustomAdDialog on the fragment, on the thread of the
 * Handler it is posted to, and that thread must be the main one to show a dialog.
 */
package app.livescore;

/**
 * Shows the fragment's sponsor dialog when run. Kind 0 is posted after the board starts (or after
 * the full ad's image has arrived), kind 1 after an over completes.
 */
public final class FragmentRunnable implements Runnable {
    public final LiveScoreBoardFragment fragment;
    public final int kind;

    public FragmentRunnable(LiveScoreBoardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.showCustomAdDialog();
    }
}
