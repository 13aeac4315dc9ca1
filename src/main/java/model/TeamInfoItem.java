/*
 * A plain bean whose getters and setters let a mapper fill the name and players. Both stay null
 * until set, and players is stored as given.
 */
package model;

import java.util.List;

/**
 * A team's name and squad for the Info tab.
 */
public class TeamInfoItem {
    private String name;
    private List<String> players;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPlayers() {
        return players;
    }

    public void setPlayers(List<String> players) {
        this.players = players;
    }
}
