package com.dev.crickmazza.model;

/**
 * One batting row of a scorecard.
 */
public class ScoreCardBattingmodel {
    private String team_id;
    private String name;
    private String run;
    private String ball;
    private String fours;
    private String sixes;
    private String strike_rate;

    public ScoreCardBattingmodel(String team_id, String name, String run, String ball, String fours, String sixes, String strike_rate) {
        this.team_id = team_id;
        this.name = name;
        this.run = run;
        this.ball = ball;
        this.fours = fours;
        this.sixes = sixes;
        this.strike_rate = strike_rate;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getName() {
        return name;
    }

    public String getRun() {
        return run;
    }

    public String getBall() {
        return ball;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrike_rate() {
        return strike_rate;
    }
}
