/*
 * Firestore snapshot listener that copies one team's Over and Score fields into an
 * ExpandableScoreCard and then redraws the card's score line. teamIndex picks which pair of card
 * fields an event writes, and mode picks which pair is shown, so an event can refresh the text
 * with values another listener stored. Errors show a long toast and are logged, while missing
 * documents are only logged. In both of those cases the card's fields and text stay as they were.
 */
package app.scoreboard;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreUpdateCallback implements EventListener<DocumentSnapshot> {

        public final ExpandableScoreCard card;
        // 0: this listener fills the first team's score, otherwise the second team's
        public final int teamIndex;
        // 0: the first team's score is shown, otherwise the second team's
        public final int mode;

        public ScoreUpdateCallback(ExpandableScoreCard card, int mode, int teamIndex) {
            super();
            this.card = card;
            this.teamIndex = teamIndex;
            this.mode = mode;
        }

            @Override
            public final void onEvent(DocumentSnapshot document, FirebaseFirestoreException error) {
                // The two branches differ only in which card fields receive the values.
                if (teamIndex == 0) {
                Intrinsics.checkNotNullParameter(card, "");
                if (error != null) {
                    Toast.makeText(card.context, "Error While Loading !", Toast.LENGTH_LONG).show();
                    Log.d("Error Document", error.toString());
                } else if (document != null) {
                    if (document.exists()) {
                        // The over string is wrapped in brackets with two spaces inside each. An
                        // Over of "12.3" becomes "(  12.3  )", and an absent field, which get
                        // returns as null, becomes "(  null  )".
                        card.team1Over = String.format("%s %s %s", "(" + " ", document.get("Over", String.class), " )");
                        card.team1Score = document.get("Score", String.class);

                        if (mode == 0) {
                            // The line reads score, a space, then the over string, for example
                            // "145/3 (  12.3  )". When mode is not 0, it shows the second team's
                            // fields even though this event wrote the first team's.
                            card.scoreView.setText(String.format("%s %s",
                                    card.team1Score, card.team1Over));
                        } else {
                            card.scoreView.setText(String.format("%s %s",
                                    card.team2Score, card.team2Over));
                        }

                    } else {
                        Log.d("Document", "Document filed not exists or empty");
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(card, "");
                if (error != null) {
                    Toast.makeText(card.context, "Error While Loading !", Toast.LENGTH_LONG).show();
                    Log.d("Error Document", error.toString());
                } else if (document != null) {
                    if (document.exists()) {
                        String team2Over = String.format("%s %s %s", "(" + " ", document.get("Over", String.class), " )");
                        Intrinsics.checkNotNullExpressionValue(team2Over, "format(format, *args)");
                        card.team2Over = team2Over;
                        String team2Score = document.get("Score", String.class);
                        card.team2Score = team2Score;
                        // With mode 0 the first team's stored fields are shown, so the values this
                        // event just stored are not displayed.
                        if (mode == 0) {
                            card.scoreView.setText(String.format("%s %s", card.team1Score, card.team1Over));
                        } else {
                            card.scoreView.setText(String.format("%s %s", team2Score, card.team2Over));
                        }
                    } else {
                        Log.d("Doc", "Document filed not exists or empty");
                    }
                }
            }
        }

}
