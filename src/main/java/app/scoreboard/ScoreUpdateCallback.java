package app.scoreboard;

import android.util.Log;
import android.widget.Toast;

import ja.Intrinsics;

public final class ScoreUpdateCallback implements e7.e_2 {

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
            public final void a(Object value, com.google.firebase.firestore.c_2 error) {
                com.google.firebase.firestore.b_2 document = (com.google.firebase.firestore.b_2) value;
                if (teamIndex == 0) {
                Intrinsics.checkNotNullParameter(card, "");
                if (error != null) {
                    Toast.makeText(card.context, "Error While Loading !", Toast.LENGTH_LONG).show();
                    Log.d("Error Document", error.toString());
                } else if (document != null) {
                    if (document.a()) {
                        card.team1Over = String.format("", "(" + " ", (String) document.j("Over", String.class), " )");
                        card.team1Score = document.j("Score", String.class);

                        if (mode == 0) {
                            card.scoreView.setText(String.format("",
                                    card.team1Score, card.team1Over));
                        } else {
                            card.scoreView.setText(String.format("",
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
                    if (document.a()) {
                        String team2Over = String.format("", "(" + " ", (String) document.j("Over", String.class), " )");
                        Intrinsics.checkNotNullExpressionValue(team2Over, "format(format, *args)");
                        card.team2Over = team2Over;
                        String team2Score = (String) document.j("Score", String.class);
                        card.team2Score = team2Score;
                        if (mode == 0) {
                            card.scoreView.setText(String.format("", card.team1Score, card.team1Over));
                        } else {
                            card.scoreView.setText(String.format("", team2Score, card.team2Over));
                        }
                    } else {
                        Log.d("Doc", "Document filed not exists or empty");
                    }
                }
            }
        }

}
