/*
 * Every field is a plain String copied from the document, so runs, balls and strike rate are
 * shown, not calculated.
 */
package model;

/**
 * One batting row of a team's score card, as MatchDataListener reads it from the ScoreTeam1/2
 * arrays (keys Name, OtherInfo, Ball, Run, 4s, 6s, SR).
 */
public class BatsmanScore {
    public String name;
    public String otherInfo;
    public String ball;
    public String run;
    public String fours;
    public String sixes;
    public String strikeRate;
}
