/*
 * Immutable holder for one batsman's figures, all stored as the text the backend sent: name, runs,
 * balls faced, fours, sixes and strike rate.
 */
package com.dev.crickmazza.model;

/**
 * A batsman at the crease in the live summary; a scorecard batting row extends it.
 */
public class BatsmanModel {
    private String name;
    private String run;
    private String ball;
    private String fours;
    private String sixes;
    /**
     * The strike rate is taken as given, not derived here from run and ball.
     */
    private String strike_rate;

    /**
     * The arguments follow the field order, and because all six are Strings, swapping two of them
     * still compiles.
     */
    public BatsmanModel(String name, String run, String ball, String fours, String sixes, String strike_rate) {
        this.name = name;
        this.run = run;
        this.ball = ball;
        this.fours = fours;
        this.sixes = sixes;
        this.strike_rate = strike_rate;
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
