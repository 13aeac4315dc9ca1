/*
 * Holds the name container and six stat cells of one bowling row, resolved by id in the
 * constructor so BowlerScoreAdapter can bind name, overs, maidens, runs, wickets and economy
 * directly. The context passed in is kept for that adapter's pixel-to-sp conversion. Every lookup
 * goes through a Kotlin null check, so a layout lacking any of the seven ids throws a
 * NullPointerException during construction.
 */
package app.scoreboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

import kotlin.jvm.internal.Intrinsics;

public final class BowlerStatsViewHolder extends RecyclerView.ViewHolder{

    public final Context context;
    public final MaterialTextView bowlerNameText;
    /**
     * BowlerScoreAdapter writes the over count into this cell and also reads its text size as the
     * auto-size ceiling for the name and economy cells.
     */
    public final MaterialTextView openText;
    public final MaterialTextView maidenText;
    public final MaterialTextView runsText;
    public final MaterialTextView wicketsText;
    public final MaterialTextView econyText;

    /**
     * Its alpha drops to 0.4 for names containing "*" and returns to 1.0 otherwise.
     */
    public final LinearLayout nameLayout;

    public BowlerStatsViewHolder(Context context, View view) {
        super(view);

        this.context=context;

        // The lookups are independent, so their order has no effect; only their presence in the
        // inflated layout matters.
        View view2 = view.findViewById(R.id.linearBowlerNameScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.…nearBowlerNameScoreBoard)");
        nameLayout = ((LinearLayout) view2);

        view2 = view.findViewById(R.id.txtBowlerERScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.txtBowlerERScoreBoard)");
        econyText = ((MaterialTextView) view2);

        view2 = view.findViewById(R.id.txtBowlerMaidenScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.…xtBowlerMaidenScoreBoard)");
        maidenText = ((MaterialTextView) view2);

        view2 = view.findViewById(R.id.txtBowlerNameScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.….txtBowlerNameScoreBoard)");
        bowlerNameText = ((MaterialTextView) view2);

        view2 = view.findViewById(R.id.txtBowlerOpenScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.….txtBowlerOpenScoreBoard)");
        openText = ((MaterialTextView) view2);

        view2 = view.findViewById(R.id.txtBowlerRunScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.txtBowlerRunScoreBoard)");
        runsText = ((MaterialTextView) view2);

        view2 = view.findViewById(R.id.txtBowlerWicketScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.…xtBowlerWicketScoreBoard)");
        wicketsText = ((MaterialTextView) view2);


    }
}
