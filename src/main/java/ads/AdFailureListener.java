/*
 * When the image task fails, the fragment's banner strip is hidden through its binding and the
 * exception message is logged at debug level with Timber.
 */
package ads;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

import app.livescore.LiveScoreBoardFragment;
import timber.log.Timber;

/**
 * The live board's banner image could not be found: its strip is hidden.
 */
public final class AdFailureListener implements OnFailureListener {
    public final LiveScoreBoardFragment fragment;

    public AdFailureListener(LiveScoreBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        // mBinding must be set by the time the task fails, and the strip stays hidden until other
        // code shows it again.
        fragment.mBinding.layoutBannerAd.setVisibility(View.GONE);
        Timber.d("Banner image Failure" + exc.getMessage());
    }
}
