/*
 * Shows a live score board for one match, identified by a documentId taken from the hosting
 * activity's intent. onCreate builds references to seven score-card documents under
 * MatchList/<id>/ScoreCard. onStart creates fresh ScoreCard objects, attaches one
 * MatchDataListener per document and keeps the registrations, which onStop removes. The listeners
 * write parsed rows into this fragment's public lists and ScoreCard fields and switch views
 * through setContentVisible. initViews wires a RecyclerView to a ScoreCardAdapter built over
 * scoreCards.
 */
package app.scoreboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.ListUpdateRunnable;

import app.databinding.RecyclerTextBindingBase;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import model.BatsmanScore;
import model.BowlerScore;
import model.ScoreCard;
import model.WicketInfoModel;

import java.util.ArrayList;
import java.util.Objects;

import base.BaseFragment;

public final class ScoreBoardFragment extends BaseFragment {

    public RecyclerTextBindingBase binding;
    public static final int DEFAULT_FLAG = 0;
    public String documentId;

    public DocumentReference team1ScoreRef;
    public DocumentReference team2ScoreRef;
    public DocumentReference extraRef;
    public DocumentReference team1BowlerRef;
    public DocumentReference team2BowlerRef;
    public DocumentReference team1WicketRef;
    public DocumentReference team2WicketRef;

    public ScoreCardAdapter adapter;
    /**
     * Delay in milliseconds before the ListUpdateRunnable posted in onStart runs.
     */
    public final long DEFAULT_DELAY = 150L;

    /**
     * Latest Extra1 and Extra2 strings, also copied into scoreCard1.extra and scoreCard2.extra.
     */
    public String extra1;
    public String extra2;

    public ScoreCard scoreCard1;
    public ScoreCard scoreCard2;

    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /** What onStart registers, by MatchDataListener kind; onStop removes them. */
    public final ListenerRegistration[] registrations = new ListenerRegistration[7];
    /**
     * Final, so the adapter built in initViews and the clear in onStart both act on this one list
     * object.
     */
    public final ArrayList<ScoreCard> scoreCards = new ArrayList<>();

    /**
     * MatchDataListener rebuilds these lists in place on each snapshot, and scoreCard1 or
     * scoreCard2 then holds them. Once a field has been read, index 0 holds a null header row.
     */
    public final ArrayList<BatsmanScore> team1Balls = new ArrayList<>();
    public final ArrayList<BatsmanScore> team2Balls = new ArrayList<>();
    public final ArrayList<BowlerScore> team1Bowlers = new ArrayList<>();
    public final ArrayList<BowlerScore> team2Bowlers = new ArrayList<>();
    public final ArrayList<WicketInfoModel> team1Wickets = new ArrayList<>();
    public final ArrayList<WicketInfoModel> team2Wickets = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.telbevel.khailagailine.R.layout.fragment_score_board;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        // documentId is null when the intent carries no such extra, and then no document
        // references are built.
        documentId = activity.getIntent().getStringExtra("documentId");

        if (documentId != null) {

            firestore.document("MatchList/"+ documentId +"/");

            // Each path names a document under MatchList/<id>/ScoreCard. Except for Extra, the
            // field each listener reads has the same name as its document, such as ScoreTeam1
            // inside ScoreTeam1.
            team1ScoreRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/ScoreTeam1");

            team2ScoreRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/ScoreTeam2");

            extraRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/Extra");

            team1BowlerRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/BowlerList1");

            team2BowlerRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/BowlerList2");

            team1WicketRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/WicketList1");

            team2WicketRef = firestore.document("MatchList/"+ documentId +"/ScoreCard/WicketList2");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        scoreCards.clear();
        // New cards are made on every start, before any listener is registered, because the
        // listener branches write into scoreCard1 and scoreCard2 directly.
        scoreCard1 = new ScoreCard();
        scoreCard2 = new ScoreCard();

        // The index given to each MatchDataListener matches its registrations slot and picks that
        // document's branch: 0 and 1 for batting, 2 for extras, 3 and 4 for bowlers, 5 and 6 for
        // wickets.
        registrations[0] =
        team1ScoreRef.addSnapshotListener(new MatchDataListener(this, 0));

        registrations[1] =
        team2ScoreRef.addSnapshotListener(new MatchDataListener(this, 1));

        registrations[2] =
        extraRef.addSnapshotListener(new MatchDataListener(this, 2));

        registrations[3] =
        team1BowlerRef.addSnapshotListener(new MatchDataListener(this, 3));

        registrations[4] =
        team2BowlerRef.addSnapshotListener(new MatchDataListener(this, 4));

        registrations[5] =
        team1WicketRef.addSnapshotListener(new MatchDataListener(this, 5));

        registrations[6] =
        team2WicketRef.addSnapshotListener(new MatchDataListener(this, 6));

        // Posted on the main looper to run DEFAULT_DELAY, 150 ms, after this point.
        new Handler(Looper.getMainLooper()).postDelayed(new ListUpdateRunnable(this), DEFAULT_DELAY);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the seven registrations made in onStart, so the listeners get no snapshots while
        // the fragment is stopped.
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
    }

    @Override
    public void initViews() {

        binding = (RecyclerTextBindingBase) getBinding();

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
        // item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        Context context = requireContext();
        ArrayList<ScoreCard> arrayList = scoreCards;
        // The adapter is given the same scoreCards list object that onStart() clears. String.valueOf
        // passes the text "null" when documentId is absent.
        adapter = new ScoreCardAdapter(context, arrayList, String.valueOf(documentId));

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * true hides the message text and shows the list, and false does the reverse.
     * MatchDataListener's batting and extras branches call it with true.
     */
    public final void setContentVisible(boolean isVisible) {
        if (isVisible) {
            TextView textView = binding.textMessage;
            textView.setVisibility(View.GONE);

            ViewGroup viewGroup = binding.recyclerView;
            viewGroup.setVisibility(View.VISIBLE);
            return;
        }

        ViewGroup viewGroup = binding.recyclerView;
        viewGroup.setVisibility(View.GONE);

        TextView textView = binding.textMessage;
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupClickListeners() {

    }

    @Override
    public void createProgressDialog() {

    }

    @Override
    public void onViewDestroyed() {

    }
}
