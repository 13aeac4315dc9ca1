/*
 * Binds the two team cards of one match, named by documentId, to the Score card list. Each bind
 * sets the title from the shared AdsConfig team names and moves the card's Firestore listener to
 * the score document of its position. It then resets the card to collapsed with the collapse
 * arrow. The ScoreCard list supplies both the item count and the data a header tap expands.
 */
package app.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.telbevel.khailagailine.R;

import java.util.ArrayList;

import model.ScoreCard;
import utils.AppConstants.AdsConfig;

/**
 * The Score card tab's list: position 0 is team 1's card, position 1 team 2's. Each card shows the
 * team name the Info tab published, follows its team's live score document and expands on a tap
 * of its header.
 */
public final class ScoreCardAdapter extends RecyclerView.Adapter<ExpandableScoreCard> {

    public final Context context;
    public final ArrayList<ScoreCard> scoreCards;
    public final String documentId;

    public ScoreCardAdapter(Context context, ArrayList<ScoreCard> scoreCards, String documentId) {
        this.context = context;
        this.scoreCards = scoreCards;
        this.documentId = documentId;
    }

    @Override
    public int getItemCount() {
        return scoreCards.size();
    }

    @Override
    public ExpandableScoreCard onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpandableScoreCard(context, LayoutInflater.from(context).inflate(R.layout.row_score_board, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpandableScoreCard card, int position) {
        card.titleView.setText(position == 0 ? AdsConfig.team1Name : AdsConfig.team2Name);
        // Position 0 maps to Team1Score and any other position to Team2Score. For example, id "m7"
        // at position 1 gives MatchList/m7/LiveMatch/Team2Score.
        String scorePath = position == 0 ? AdsConfig.Paths.INSTANCE.team1ScorePath(documentId)
                : AdsConfig.Paths.INSTANCE.team2ScorePath(documentId);
        // A recycled card stops following the score of the position it showed before.
        if (card.scoreRegistration != null) {
            card.scoreRegistration.remove();
        }
        card.scoreRegistration = FirebaseFirestore.getInstance().document(scorePath)
                .addSnapshotListener(new ScoreUpdateCallback(card, position, position));
        // The click listener is replaced on every bind, so a tap always works with the ScoreCard
        // of the card's current position.
        card.headerLayout.setOnClickListener(new ExpandClickListener(card, position, scoreCards.get(position), 0));
        card.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_collapse));
        card.collapse(context);
    }
}
