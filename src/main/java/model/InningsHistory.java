/*
 * A mutable holder whose rows SessionHistoryAdapter reads in order, index 0 included.
 */
package model;

import java.util.List;

/**
 * The session history of one innings: the batting team's name and its session rows, the first of
 * which is the blank header row.
 */
public class InningsHistory {
    public String teamName;
    public List<ScoreRow> rows;
}
