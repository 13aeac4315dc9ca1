/*
 * A plain holder of three display strings; the score and over are never parsed.
 */
package model;

/**
 * One fall-of-wicket row, as MatchDataListener reads it from the WicketList1/2 arrays (keys Name,
 * Score, Over).
 */
public class WicketInfoModel {
    public String name;
    public String score;
    public String over;
}
