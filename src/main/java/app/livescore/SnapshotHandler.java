/*
 * Both kinds work from the URL the storage task returned. The banner path hands the URL to Glide,
 * which loads it asynchronously, and shows the strip at once. The full-ad path opens and decodes
 * the stream itself, synchronously, and only then posts FragmentRunnable kind 0, so the dialog
 * never opens before bannerDrawable is set.
 */
package app.livescore;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

/**
 * Receives the download URL of an ad image. Kind 0: the banner, loaded into the banner strip,
 * which is then shown. Kind 1: the full ad, read into the fragment's bannerDrawable, which the
 * sponsor dialog shows delayMillis later.
 */
public final class SnapshotHandler implements OnSuccessListener<Uri> {
    public final LiveScoreBoardFragment fragment;
    public final int kind;

    public SnapshotHandler(LiveScoreBoardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Uri uri) {
        switch (this.kind) {
            case 0:
                Glide.with(fragment.mContext).load(uri).into(fragment.mBinding.imgSmallBannerLiveScore);
                fragment.mBinding.layoutBannerAd.setVisibility(View.VISIBLE);
                return;
            default:
                // The fragment's thread policy permits this read on the main thread (onCreate).
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    // try-with-resources closes the stream whether or not decoding succeeds.
                    // decodeStream returns null for data it cannot decode, and the drawable is
                    // then built around a null bitmap.
                    fragment.bannerDrawable = new BitmapDrawable(fragment.mContext.getResources(), BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    Timber.d("Dialog image Failure" + e.getMessage());
                    // If the read fails, no dialog is scheduled and bannerDrawable keeps whatever
                    // it held before.
                    return;
                }
                // A Handler on the main looper makes the delayed show run on the main thread,
                // whatever thread onSuccess ran on.
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentRunnable(fragment, 0), fragment.delayMillis);
        }
    }
}
