/*
 * Click handler that toggles an ExpandableScoreCard between expanded and collapsed. It picks the
 * branch from the card's expanded flag and passes the captured ScoreCard only when expanding.
 */
package app.scoreboard;

import android.view.View;

import com.telbevel.khailagailine.R;

import androidx.core.content.ContextCompat;

import model.ScoreCard;

public final class ExpandClickListener implements View.OnClickListener {

    // 0: also swaps the arrow icon when collapsing
    public final int mode;
    public final ExpandableScoreCard card;
    public final ScoreCard scoreModel;

    public ExpandClickListener(ExpandableScoreCard card, int position, ScoreCard scoreModel, int mode) {
        super();
        this.mode = mode;
        this.card = card;
        this.scoreModel = scoreModel;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                // This listener reads card.expanded but never writes it.
                if (card.expanded) {
                    // Only mode 0 sets the arrow_collapse icon, and only on collapse; the expand
                    // branch sets no icon here.
                    card.arrowImage.setImageDrawable(ContextCompat.getDrawable(card.context, R.drawable.arrow_collapse));
                    card.collapse(card.context);
                } else {
                    card.expand(card.context, scoreModel);
                }
                return;
            // Every other mode toggles the same way but leaves the arrow icon alone.
            default:
                if (card.expanded) {
                    card.collapse(card.context);
                } else {
                    card.expand(card.context, scoreModel);
                }
                return;
        }
    }

}
