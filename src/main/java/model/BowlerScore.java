/*
 * Plain public String fields, filled one by one with no validation; overs and economy stay text.
 */
package model;

/**
 * One bowling row of a team's score card, as MatchDataListener reads it from the BowlerList1/2
 * arrays (keys Name, ER, Maiden, Over, Run, Wicket).
 */
public class BowlerScore {
    public String name;
    public String economyRate;
    public String maiden;
    public String over;
    public String run;
    public String wicket;
}
