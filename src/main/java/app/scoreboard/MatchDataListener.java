/*
 * Turns live Firestore snapshots of a match's score-card documents into rows held by a
 * ScoreBoardFragment. The fragment registers one instance per document, each with an index from 0
 * to 6. onEvent switches on that index to choose which field it reads (batting, extras, bowling or
 * wickets, for team 1 or team 2) and which of the fragment's lists and ScoreCard objects it
 * rewrites. Each list branch clears a fragment list, refills it from the snapshot's array of maps,
 * puts a null row at position 0 and assigns the list to scoreCard1 or scoreCard2. The fragment
 * must create those ScoreCard objects before events arrive, because the branches write into them
 * directly.
 */
package app.scoreboard;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;

import model.BatsmanScore;
import model.BowlerScore;
import model.ScoreCard;
import model.WicketInfoModel;

import com.google.firebase.firestore.EventListener;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MatchDataListener implements EventListener<DocumentSnapshot> {

    /**
     * Picks the branch in onEvent. 0 and 1 are batting, 2 is extras, 3 and 4 are bowlers, and 5 is
     * team 1 wickets. 6, and any other value, falls to the default branch for team 2 wickets.
     */
    public final int index;
    /**
     * Every branch overwrites this fragment's lists, extra strings and ScoreCard fields. Apart
     * from this and index, the listener keeps no state of its own.
     */
    public final ScoreBoardFragment fragment;

    /**
     * Called for each snapshot delivery of the registered document: first with its current state,
     * then with each change. Every branch checks for an error, then a missing document, then a
     * present document, and then returns. At most one branch runs per call.
     */
    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        switch (index) {
            case 0: { /* Team 1 batting */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                // The exception is tested before the snapshot is touched. A delivery that carries
                // an error only logs and leaves the fragment's lists as they were.
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        // getData is read only after exists() is true. requireNonNull turns an
                        // unexpected null map into an immediate NullPointerException.
                        Objects.requireNonNull(data);
                        // If the field is absent, team1Balls and scoreCard1 stay as they were and
                        // the content view is not shown. A present field rebuilds them, even when
                        // its value is an empty or null array.
                        if (data.containsKey("ScoreTeam1")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("ScoreTeam1");
                            // Clearing first makes each snapshot replace the whole list rather
                            // than append to it. A batsman removed from the stored array also
                            // disappears from the list.
                            fragment.team1Balls.clear();
                            // A null or empty array skips the loop but still reaches the header
                            // insertion below. The result is a list that holds a single null row.
                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();
                                int i = 0;

                                while (i < size) {
                                    // Elements are walked in array order, so the rows keep the
                                    // order stored in the document.
                                    int i2 = i + 1;
                                    Object item = arrayList.get(i);

                                    // Each element is taken as a map from keys to string values.
                                    // Any key missing from the map leaves the matching
                                    // BatsmanScore field null.
                                    HashMap hashMap = (HashMap) item;
                                    BatsmanScore batsmanScore = new BatsmanScore();
                                    batsmanScore.name = (String) hashMap.get("Name");
                                    batsmanScore.otherInfo = (String) hashMap.get("OtherInfo");
                                    batsmanScore.ball = (String) hashMap.get("Ball");
                                    batsmanScore.run = (String) hashMap.get("Run");
                                    batsmanScore.fours = (String) hashMap.get("4s");
                                    batsmanScore.sixes = (String) hashMap.get("6s");
                                    batsmanScore.strikeRate = (String) hashMap.get("SR");

                                    fragment.team1Balls.add(batsmanScore);
                                    i = i2;
                                }
                            }

                            // The first row is left empty for the list header
                            fragment.team1Balls.add(0, null);

                            // Worked example: a ScoreTeam1 array of three maps gives a team1Balls
                            // of size four. It holds null at index 0 and the three batsmen at
                            // indexes 1 to 3, so each row sits one index later than in the stored
                            // array.
                            ScoreCard scoreCard = fragment.scoreCard1;
                            ArrayList<BatsmanScore> arrayList2 = fragment.team1Balls;
                            // scoreCard1 holds the fragment's own list object, not a copy. Later
                            // clears and refills of team1Balls change what scoreCard1 sees.
                            scoreCard.batsmanList = arrayList2;
                            // The batting branches show the list view after each read of their
                            // field. The bowling and wicket branches never call this, so their
                            // data alone does not switch the view.
                            fragment.setContentVisible(true);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }

            // Same steps as case 0, applied to the ScoreTeam2 field, team2Balls and scoreCard2.
            case 1: { /* Team 2 batting */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("ScoreTeam2")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("ScoreTeam2");
                            fragment.team2Balls.clear();

                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();
                                int i = 0;

                                while (i < size) {
                                    int i2 = i + 1;
                                    Object item = arrayList.get(i);

                                    HashMap hashMap = (HashMap) item;
                                    BatsmanScore batsmanScore = new BatsmanScore();
                                    batsmanScore.name = (String) hashMap.get("Name");
                                    batsmanScore.otherInfo = (String) hashMap.get("OtherInfo");
                                    batsmanScore.ball = (String) hashMap.get("Ball");
                                    batsmanScore.run = (String) hashMap.get("Run");
                                    batsmanScore.fours = (String) hashMap.get("4s");
                                    batsmanScore.sixes = (String) hashMap.get("6s");
                                    batsmanScore.strikeRate = (String) hashMap.get("SR");

                                    fragment.team2Balls.add(batsmanScore);
                                    i = i2;
                                }
                            }

                            // As in case 0, index 0 is reserved as null. Whenever ScoreTeam2 is
                            // present, team2Balls ends one entry longer than the stored array.
                            fragment.team2Balls.add(0, null);

                            ScoreCard scoreCard = fragment.scoreCard2;
                            ArrayList<BatsmanScore> arrayList2 = fragment.team2Balls;
                            scoreCard.batsmanList = arrayList2;
                            fragment.setContentVisible(true);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }

            // Reads two independent string fields from one document. Each key is checked on its
            // own, so a snapshot holding only Extra2 updates scoreCard2 and leaves scoreCard1's
            // extra untouched.
            case 2: { /* Extras */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("Extra1")) {
                            fragment.extra1 = "";
                            // The value is stored on both the fragment and scoreCard1, so the two
                            // match after this branch.
                            fragment.extra1 = snapshot.get("Extra1", String.class);
                            ScoreCard scoreCard = fragment.scoreCard1;
                            scoreCard.extra = fragment.extra1;
                        }

                        // getData is called again rather than reusing data. Both calls read the
                        // same snapshot, so both checks see the same keys.
                        Map<String, Object> data2 = snapshot.getData();
                        Objects.requireNonNull(data2);
                        if (data2.containsKey("Extra2")) {
                            fragment.extra2 = "";
                            fragment.extra2 = snapshot.get("Extra2", String.class);
                            ScoreCard scoreCard2 = fragment.scoreCard2;
                            scoreCard2.extra = fragment.extra2;
                        }
                        // Unlike the list branches, this shows the content view whenever the
                        // document exists, even if neither extra field is present.
                        fragment.setContentVisible(true);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }

            // Same clear, refill, null-header and assign steps as batting. ER, Maiden, Over, Run
            // and Wicket map into BowlerScore, and the rebuilt list becomes scoreCard1.bowlerList.
            case 3: { /* Team 1 bowlers */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("BowlerList1")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("BowlerList1");
                            fragment.team1Bowlers.clear();

                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();

                                // This counted loop does the same ordered walk as the while loops
                                // in the batting branches.
                                for (int i = 0; i < size; ++i) {
                                    Object item = arrayList.get(i);

                                    HashMap hashMap = (HashMap) item;
                                    BowlerScore bowlerScore = new BowlerScore();
                                    bowlerScore.name = (String) hashMap.get("Name");
                                    bowlerScore.economyRate = (String) hashMap.get("ER");
                                    bowlerScore.maiden = (String) hashMap.get("Maiden");
                                    bowlerScore.over = (String) hashMap.get("Over");
                                    bowlerScore.run = (String) hashMap.get("Run");
                                    bowlerScore.wicket = (String) hashMap.get("Wicket");

                                    fragment.team1Bowlers.add(bowlerScore);
                                }
                            }

                            // Null header row at index 0, as for batting. For example, a
                            // BowlerList1 of two bowlers gives a team1Bowlers of size three.
                            fragment.team1Bowlers.add(0, null);

                            ScoreCard scoreCard = fragment.scoreCard1;
                            ArrayList<BowlerScore> arrayList2 = fragment.team1Bowlers;
                            // No setContentVisible call follows, so bowler data updates the card
                            // without changing which view is shown.
                            scoreCard.bowlerList = arrayList2;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }

            // Same as case 3, applied to BowlerList2, team2Bowlers and scoreCard2.bowlerList.
            case 4: { /* Team 2 bowlers */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("BowlerList2")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("BowlerList2");
                            fragment.team2Bowlers.clear();

                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();

                                for (int i = 0; i < size; ++i) {
                                    Object item = arrayList.get(i);

                                    HashMap hashMap = (HashMap) item;
                                    BowlerScore bowlerScore = new BowlerScore();
                                    bowlerScore.name = (String) hashMap.get("Name");
                                    bowlerScore.economyRate = (String) hashMap.get("ER");
                                    bowlerScore.maiden = (String) hashMap.get("Maiden");
                                    bowlerScore.over = (String) hashMap.get("Over");
                                    bowlerScore.run = (String) hashMap.get("Run");
                                    bowlerScore.wicket = (String) hashMap.get("Wicket");

                                    fragment.team2Bowlers.add(bowlerScore);
                                }
                            }

                            fragment.team2Bowlers.add(0, null);

                            ScoreCard scoreCard = fragment.scoreCard2;
                            ArrayList<BowlerScore> arrayList2 = fragment.team2Bowlers;
                            scoreCard.bowlerList = arrayList2;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }

            // Each map becomes a WicketInfoModel built from Name, Score and Over. The rebuilt
            // team1Wickets, headed by a null row, becomes scoreCard1.wicketList.
            case 5: { /* Team 1 wickets */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("WicketList1")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("WicketList1");
                            fragment.team1Wickets.clear();

                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();

                                for (int i = 0; i < size; ++i) {
                                    Object item = arrayList.get(i);
                                    HashMap hashMap = (HashMap) item;
                                    WicketInfoModel wicketInfo = new WicketInfoModel();
                                    wicketInfo.name = (String) hashMap.get("Name");
                                    wicketInfo.score = (String) hashMap.get("Score");
                                    wicketInfo.over = (String) hashMap.get("Over");

                                    fragment.team1Wickets.add(wicketInfo);
                                }
                            }

                            // An empty or null WicketList1 still yields a one-element list that
                            // holds only null.
                            fragment.team1Wickets.add(0, null);

                            ScoreCard scoreCard = fragment.scoreCard1;
                            ArrayList<WicketInfoModel> arrayList2 = fragment.team1Wickets;
                            scoreCard.wicketList = arrayList2;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("DocDocument filed not exists or empty");
                }
                return;
            }

            // Reached for index 6, the value ScoreBoardFragment passes for team 2 wickets, and
            // also for any index outside 0 to 5.
            default: { /* Team 2 wickets */
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (firebaseFirestoreException != null) {
                    Timber.d("Error Document" + firebaseFirestoreException);
                } else if (snapshot.exists()) {
                    try {
                        Map<String, Object> data = snapshot.getData();
                        Objects.requireNonNull(data);
                        if (data.containsKey("WicketList2")) {
                            ArrayList arrayList = (ArrayList) snapshot.get("WicketList2");
                            fragment.team2Wickets.clear();

                            if (arrayList != null && arrayList.size() > 0) {
                                int size = arrayList.size();

                                for (int i = 0; i < size; ++i) {
                                    Object item = arrayList.get(i);
                                    HashMap hashMap = (HashMap) item;
                                    WicketInfoModel wicketInfo = new WicketInfoModel();
                                    wicketInfo.name = (String) hashMap.get("Name");
                                    wicketInfo.score = (String) hashMap.get("Score");
                                    wicketInfo.over = (String) hashMap.get("Over");

                                    fragment.team2Wickets.add(wicketInfo);
                                }
                            }

                            fragment.team2Wickets.add(0, null);

                            ScoreCard scoreCard = fragment.scoreCard2;
                            ArrayList<WicketInfoModel> arrayList2 = fragment.team2Wickets;
                            // Assigned without a setContentVisible call, as in the other wicket
                            // and bowler branches.
                            scoreCard.wicketList = arrayList2;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.d("Document filed not exists or empty");
                }
                return;
            }
        }
    }

    /**
     * Takes the fragment first and the branch index second. The index is fixed for the listener's
     * life, so each registered document needs its own instance.
     */
    public MatchDataListener(ScoreBoardFragment scoreBoardFragment, int i) {
        this.index = i;
        fragment = scoreBoardFragment;
    }
}
