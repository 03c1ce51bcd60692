package com.dev.crickmazza.model;

/**
 * One batting row of a scorecard: a batsman's line and the id of the batting team.
 */
public class ScoreCardBattingmodel extends BatsmanModel {
    private String team_id;

    public ScoreCardBattingmodel(String team_id, String name, String run, String ball, String fours, String sixes, String strike_rate) {
        super(name, run, ball, fours, sixes, strike_rate);
        this.team_id = team_id;
    }

    public String getTeam_id() {
        return team_id;
    }
}
