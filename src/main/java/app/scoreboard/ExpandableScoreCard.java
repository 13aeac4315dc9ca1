/*
 * Holds the views of one score card row and switches it between collapsed and expanded. The
 * constructor finds every view once and gives each of the three inner lists its own vertical
 * layout manager, so expand only has to swap adapters. ScoreCardAdapter binds the card, keeps its
 * live score listener in scoreRegistration and calls collapse. A header tap can then call expand
 * with a ScoreCard whose lists may still be null.
 */
package app.scoreboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.ListenerRegistration;
import com.telbevel.khailagailine.R;

import model.ScoreCard;

/**
 * One team's card on the Score card tab: a header with the team name, its live score and an
 * arrow, and a detail part with the batting, bowling and fall-of-wicket lists and the extras.
 */
public final class ExpandableScoreCard extends RecyclerView.ViewHolder {

    public final Context context;
    /**
     * Tracks whether the detail part is shown. Only collapse and expand set it, so it always
     * matches detailLayout's visibility after either call.
     */
    public boolean expanded;

    public final TextView titleView;
    public final TextView scoreView;
    public final ImageView arrowImage;
    public final LinearLayout headerLayout;
    public final LinearLayout detailLayout;
    public final RecyclerView batsmanList;
    public final RecyclerView bowlerList;
    public final RecyclerView wicketList;
    public final TextView extraView;

    /**
     * Over and score texts for both teams, held on the card; nothing in this class reads or writes
     * them.
     */
    public String team1Over;
    public String team1Score;
    public String team2Over;
    public String team2Score;

    // The live score listener of the position this card is bound to.
    public ListenerRegistration scoreRegistration;

    public ExpandableScoreCard(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.txtTeamNameScoreCard);
        scoreView = itemView.findViewById(R.id.txtScoreScoreCard);
        arrowImage = itemView.findViewById(R.id.imgArrowScoreCard);
        headerLayout = itemView.findViewById(R.id.linearHeaderScoreCard);
        detailLayout = itemView.findViewById(R.id.linearDetailScoreCard);
        batsmanList = itemView.findViewById(R.id.recyclerViewBatsmanScoreCard);
        bowlerList = itemView.findViewById(R.id.recyclerViewBowlerScoreCard);
        wicketList = itemView.findViewById(R.id.recyclerViewWicketScoreCard);
        extraView = itemView.findViewById(R.id.txtExtraScoreCard);
        // A RecyclerView needs a layout manager before an adapter can show rows. Setting it once
        // here lets expand replace adapters freely.
        batsmanList.setLayoutManager(new LinearLayoutManager(context));
        bowlerList.setLayoutManager(new LinearLayoutManager(context));
        wicketList.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Hides the detail part; the caller swaps the arrow back. */
    public void collapse(Context context) {
        expanded = false;
        detailLayout.setVisibility(View.GONE);
    }

    /** Shows the card's lists as they are now; a list whose document has not arrived stays empty. */
    public void expand(Context context, ScoreCard scoreCard) {
        expanded = true;
        arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_expand));
        // A null list clears the adapter, so a recycled card does not keep another team's rows.
        // For example, before the bowling document arrives, the bowler list shows nothing.
        batsmanList.setAdapter(scoreCard.batsmanList == null ? null : new BatsmanScoreAdapter(context, scoreCard.batsmanList));
        bowlerList.setAdapter(scoreCard.bowlerList == null ? null : new BowlerScoreAdapter(context, scoreCard.bowlerList));
        wicketList.setAdapter(scoreCard.wicketList == null ? null : new WicketScoreAdapter(context, scoreCard.wicketList));
        extraView.setText(scoreCard.extra == null ? "" : context.getString(R.string.tabs_extras, scoreCard.extra));
        detailLayout.setVisibility(View.VISIBLE);
    }
}
