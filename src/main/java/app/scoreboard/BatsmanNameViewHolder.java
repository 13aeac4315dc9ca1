/*
 * Holds the container and three text views of one scoreboard row. They are looked up by id once,
 * when the row is created, so binding can write name, over and score text without searching the
 * view tree again. Each lookup is checked by Kotlin's Intrinsics, so a layout missing any of the
 * four ids fails here with a NullPointerException.
 */
package app.scoreboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

import kotlin.jvm.internal.Intrinsics;

public final class BatsmanNameViewHolder extends RecyclerView.ViewHolder {


    public final MaterialTextView nameText;
    public final MaterialTextView overText;
    public final MaterialTextView scoreText;

    /**
     * WicketScoreAdapter changes this container's alpha to dim names that contain "*".
     */
    public final LinearLayout nameLayout;

    public BatsmanNameViewHolder(View itemView) {
        super(itemView);

        View view = itemView.findViewById(R.id.linearBatsManNameScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…earBatsManNameScoreBoard)");
        nameLayout = ((LinearLayout) view);

        view = itemView.findViewById(R.id.txtBatsManNameScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…txtBatsManNameScoreBoard)");
        nameText = ((MaterialTextView) view);

        view = itemView.findViewById(R.id.txtBatsManOverScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…txtBatsManOverScoreBoard)");
        overText = ((MaterialTextView) view);

        view = itemView.findViewById(R.id.txtBatsManScoreScoreBoard);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…xtBatsManScoreScoreBoard)");
        scoreText = ((MaterialTextView) view);


    }
}
