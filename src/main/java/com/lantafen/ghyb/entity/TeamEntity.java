/*
 * Holds a team's id and name. The accessors are named getTeamId, getTeamName, setTeamId and
 * setTeamName rather than after the fields.
 */
package com.lantafen.ghyb.entity;

public class TeamEntity {
    private int id;

    public int getTeamId() {
        return id;
    }

    public String getTeamName() {
        return name;
    }

    private String name;

    public void setTeamId(int id) {
        this.id = id;
    }

    public void setTeamName(String name) {
        this.name = name;
    }
}
