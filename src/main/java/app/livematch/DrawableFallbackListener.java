/*
 * Restores a fallback image into one of three image views when a Play services task fails. The
 * kind fixes both the view and the type of the stored target. Kinds 0 and 1 write to the first and
 * second team logo of a LiveMatchAdapter row. The FlagScreen constructor sets 2, which takes the
 * default branch and writes to that screen's flagImage.
 */
package app.livematch;

import android.graphics.drawable.Drawable;

import com.google.android.gms.tasks.OnFailureListener;

import app.screens.FlagScreen;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableFallbackListener implements OnFailureListener {
    public final Drawable fallback;
    public final Object target;
    public final int kind;

    public DrawableFallbackListener(LiveMatchAdapter.LiveMatchViewHolder holder, Drawable drawable, int kind) {
        this.kind = kind;
        this.target = holder;
        this.fallback = drawable;
    }

    public DrawableFallbackListener(FlagScreen screen, Drawable drawable) {
        this.kind = 2;
        this.target = screen;
        this.fallback = drawable;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The target is cast according to kind, so a view holder passed with a kind other than 0
        // or 1 reaches the FlagScreen cast and throws ClassCastException.
        switch (this.kind) {
            case 0:
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = (LiveMatchAdapter.LiveMatchViewHolder) this.target;
                Drawable drawable = this.fallback;
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                viewHolder.imgTeam1Logo.setImageDrawable(drawable);
                return;
            case 1:
                LiveMatchAdapter.LiveMatchViewHolder viewHolder2 = (LiveMatchAdapter.LiveMatchViewHolder) this.target;
                Drawable drawable2 = this.fallback;
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                viewHolder2.imgTeam2Logo.setImageDrawable(drawable2);
                return;
            default:
                FlagScreen screen = (FlagScreen) this.target;
                Drawable drawable3 = this.fallback;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.flagImage.setImageDrawable(drawable3);
                return;
        }
    }
}
