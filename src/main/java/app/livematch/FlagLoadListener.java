/*
 * Loads a downloaded flag URL into one team logo of a LiveMatchAdapter row once a Storage
 * getDownloadUrl task succeeds. The constructor copies the row's current match id, so it must run
 * after onBindViewHolder has set that id. onSuccess drops the result if the row has since been
 * bound to another match. Kind 0 targets the first team logo, and any other kind targets the
 * second.
 */
package app.livematch;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FlagLoadListener implements OnSuccessListener<Uri> {
    public final int kind;
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.LiveMatchViewHolder holder;
    /** The match the row showed when the download started. */
    public final String matchId;

    public FlagLoadListener(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.matchId = holder.matchId;
    }

    @Override
    public final void onSuccess(Uri obj) {
        // The row was bound to another match since: this flag is not its team's.
        if (!Objects.equals(matchId, holder.matchId)) {
            return;
        }
        switch (this.kind) {
            case 0:
                LiveMatchAdapter owner = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = this.holder;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                // Glide is given the application context, so the load is tied to the application's
                // lifecycle rather than to a screen's.
                Glide.with(owner.context.getApplicationContext()).load(uri).into(viewHolder.imgTeam1Logo);
                return;
            default:
                LiveMatchAdapter owner2 = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder2 = this.holder;
                Uri uri2 = (Uri) obj;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                Glide.with(owner2.context.getApplicationContext()).load(uri2).into(viewHolder2.imgTeam2Logo);
                return;
        }
    }
}
