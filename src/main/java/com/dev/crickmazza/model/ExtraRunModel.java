package com.dev.crickmazza.model;

/**
 * Holds the extras value alongside team B's overs, wickets and runs, all as Strings.
 */
public class ExtraRunModel {
    String extra_run;
    String team_b_over;
    String team_b_wicket;
    String team_b_run;

    /**
     * Argument order matters: extras first, then over, wicket, run, all of the same type.
     */
    public ExtraRunModel(String extra_run, String team_b_over, String team_b_wicket, String team_b_run) {
        this.extra_run = extra_run;
        this.team_b_over = team_b_over;
        this.team_b_wicket = team_b_wicket;
        this.team_b_run = team_b_run;
    }

    public String getExtra_run() {
        return extra_run;
    }

    public void setExtra_run(String extra_run) {
        this.extra_run = extra_run;
    }

    public String getTeam_b_over() {
        return team_b_over;
    }

    public void setTeam_b_over(String team_b_over) {
        this.team_b_over = team_b_over;
    }

    public String getTeam_b_wicket() {
        return team_b_wicket;
    }

    public void setTeam_b_wicket(String team_b_wicket) {
        this.team_b_wicket = team_b_wicket;
    }

    public String getTeam_b_run() {
        return team_b_run;
    }

    public void setTeam_b_run(String team_b_run) {
        this.team_b_run = team_b_run;
    }
}
