/*
 * An immutable row of five display strings, set once in the constructor. SessionHistoryAdapter
 * writes them into its five columns for every row except the first.
 */
package model;

/**
 * One session of a session history (keys Name, Open, Min, Max, Complete).
 */
public class ScoreRow {
    public final String name;
    public final String open;
    public final String min;
    public final String max;
    public final String complete;

    public ScoreRow(String name, String open, String min, String max, String complete) {
        this.name = name;
        this.open = open;
        this.min = min;
        this.max = max;
        this.complete = complete;
    }
}
