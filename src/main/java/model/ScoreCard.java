/*
 * A mutable holder read by ExpandableScoreCard.expand, which treats each null list or extra as
 * nothing to show.
 */
package model;

import java.util.ArrayList;

/**
 * One team's score card: batting, bowling and fall-of-wicket lists and the extras text. The lists
 * stay null until their document's first snapshot.
 */
public class ScoreCard {
    public ArrayList<BatsmanScore> batsmanList;
    public ArrayList<BowlerScore> bowlerList;
    public ArrayList<WicketInfoModel> wicketList;
    public String extra;
}
