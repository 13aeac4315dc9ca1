/*
 * Applies live Firestore document snapshots to one match row; the kind chosen at construction
 * decides which fields go into which views of the holder. Kind 0 fills the favourite team and the
 * two rates, and kinds 1 and 2 fill over and score for team 1 and team 2. Any other kind fills the
 * run-rate fields. The adapter registers one instance per kind and keeps the registration, so the
 * listener stops when its row is rebound or recycled.
 */
package app.livematch;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.telbevel.khailagailine.R;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.Arrays;

public final class MatchScoreListener implements EventListener<DocumentSnapshot> {
    /**
     * Selects the branch in onEvent; every value other than 0, 1 and 2 takes the run-rate branch.
     */
    public final int kind;
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.LiveMatchViewHolder holder;

    public MatchScoreListener(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        // Each branch first checks the error, showing a long toast (duration 1 is
        // Toast.LENGTH_LONG) plus a debug log and leaving the views unchanged. A null snapshot is
        // then ignored.
        switch (this.kind) {
            case 0: {
                LiveMatchAdapter owner = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = this.holder;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                if (error != null) {
                    Toast.makeText(owner.context, "Error While Loading !", 1).show();
                    Timber.d(error.toString());
                    return;
                } else if (snapshot == null) {
                    return;
                } else {
                    // When exists() is false, only a log line is written and the views keep their
                    // previous text.
                    if (snapshot.exists()) {
                        TextView textView = viewHolder.favTeam;
                        // Formatting through "%s" writes "null" when FavTeam is missing; this text
                        // is replaced a few lines below by the coloured version.
                        String format = String.format("%s", Arrays.copyOf(new Object[]{snapshot.get("FavTeam", String.class)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        textView.setText(format);
                        TextView favTeamView = viewHolder.favTeam;
                        String html = "<font color=" + owner.context.getResources().getColor(R.color.colorPrimaryDark, owner.context.getTheme()) + ">" + snapshot.get("FavTeam", String.class) + "</font>";
                        // The flags overload of Html.fromHtml needs API 24; flag 0 is
                        // FROM_HTML_MODE_LEGACY, which matches the older single-argument
                        // behaviour.
                        favTeamView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
                        TextView textView2 = viewHolder.rate1;
                        // get with String.class returns null for a missing field, which setText
                        // shows as empty text.
                        Object rate1Value = snapshot.get("Rate1", String.class);
                        textView2.setText((String) rate1Value);
                        TextView textView3 = viewHolder.rate2;
                        Object rate2Value = snapshot.get("Rate2", String.class);
                        textView3.setText((String) rate2Value);
                        return;
                    }
                    Timber.d("Document filed not exists or empty");
                    return;
                }
            }
            case 1: {
                LiveMatchAdapter owner = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = this.holder;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                if (error != null) {
                    Toast.makeText(owner.context, "Error While Loading !", 1).show();
                    Timber.d(error.toString());
                    return;
                } else if (snapshot == null) {
                    return;
                } else {
                    if (snapshot.exists()) {
                        TextView textView4 = viewHolder.team1Over;
                        // The three parts are joined with single spaces, so Over "12.3" shows as
                        // "(  12.3  )" with two spaces on each side; a missing Over shows "(  null
                        // )".
                        String format2 = String.format("%s %s %s", Arrays.copyOf(new Object[]{"( ", snapshot.get("Over", String.class), " )"}, 3));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                        textView4.setText(format2);
                        TextView textView5 = viewHolder.team1Score;
                        // Score goes through "%s", so a missing field shows "null" rather than
                        // empty text.
                        String format3 = String.format("%s", Arrays.copyOf(new Object[]{snapshot.get("Score", String.class)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                        textView5.setText(format3);
                        return;
                    }
                    Timber.d("Document filed not exists or empty");
                    return;
                }
            }
            // Same as kind 1, but writes into the team 2 views.
            case 2: {
                LiveMatchAdapter owner = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = this.holder;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                if (error != null) {
                    Toast.makeText(owner.context, "Error While Loading !", 1).show();
                    Timber.d(error.toString());
                    return;
                } else if (snapshot == null) {
                    return;
                } else {
                    if (snapshot.exists()) {
                        TextView textView6 = viewHolder.team2Over;
                        String format4 = String.format("%s %s %s", Arrays.copyOf(new Object[]{"( ", snapshot.get("Over", String.class), " )"}, 3));
                        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                        textView6.setText(format4);
                        TextView textView7 = viewHolder.team2Score;
                        String format5 = String.format("%s", Arrays.copyOf(new Object[]{snapshot.get("Score", String.class)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                        textView7.setText(format5);
                        return;
                    }
                    Timber.d("Document filed not exists or empty");
                    return;
                }
            }
            default: {
                LiveMatchAdapter owner = this.adapter;
                LiveMatchAdapter.LiveMatchViewHolder viewHolder = this.holder;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                if (error != null) {
                    Toast.makeText(owner.context, "Error While Loading !", 1).show();
                    Timber.d(error.toString());
                    return;
                } else if (snapshot == null) {
                    return;
                } else {
                    if (snapshot.exists()) {
                        // These setText calls receive the raw values, so missing fields leave
                        // empty text rather than "null".
                        viewHolder.crr.setText(snapshot.get("CRR", String.class));
                        viewHolder.runNeed.setText(snapshot.get("OtherInfo", String.class));
                        viewHolder.rrr.setText(snapshot.get("RRR", String.class));
                        return;
                    }
                    Timber.d("Document filed not exists or empty");
                    return;
                }
            }
        }
    }
}
