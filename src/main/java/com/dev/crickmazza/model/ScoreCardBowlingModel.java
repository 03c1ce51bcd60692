/*
 * Holds one bowler's scorecard figures as plain strings. The constructor sets them once and the
 * getters read them back. No value is parsed or checked, so overs, runs and economy keep whatever
 * text the caller passed, empty or null included.
 */
package com.dev.crickmazza.model;

/**
 * One bowling row of a scorecard.
 */
public class ScoreCardBowlingModel {
    /**
     * Id of the team this row belongs to, kept the same way as the batting row's team_id.
     */
    private String team_id;
    private String name;
    private String over;
    private String maiden;
    private String run;
    private String wicket;
    private String economy;

    public ScoreCardBowlingModel(String team_id, String name, String over, String maiden, String run, String wicket, String economy) {
        this.team_id = team_id;
        this.name = name;
        this.over = over;
        this.maiden = maiden;
        this.run = run;
        this.wicket = wicket;
        this.economy = economy;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getName() {
        return name;
    }

    public String getOver() {
        return over;
    }

    public String getMaiden() {
        return maiden;
    }

    public String getRun() {
        return run;
    }

    public String getWicket() {
        return wicket;
    }

    public String getEconomy() {
        return economy;
    }
}
