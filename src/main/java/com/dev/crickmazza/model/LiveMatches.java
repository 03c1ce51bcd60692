/*
 * Mutable holder for one live match listing: the id, team_a and team_b with their _img strings,
 * date, time, a numeric match_type, series and stadium. Every field is private and reached through
 * a getter and setter pair, and no value is checked. The class defines no equals or hashCode, so
 * two instances with the same id still count as different objects in collections.
 */
package com.dev.crickmazza.model;

public class LiveMatches {
    private String id;
    private String team_a;
    private String team_a_img;
    private String team_b;
    private String team_b_img;
    private String match_date;
    private String match_time;
    /**
     * match_type is the only non-String field, and nothing here limits its range.
     */
    private int match_type;
    private String series;
    private String stadium;

    /**
     * Takes ten arguments, nine of them Strings, with the int match_type in eighth place.
     * Misplacing any two String arguments compiles without error and stores values under the wrong
     * names.
     */
    public LiveMatches(String id, String team_a, String team_a_img, String team_b, String team_b_img, String match_date, String match_time, int match_type, String series, String stadium) {
        this.id = id;
        this.team_a = team_a;
        this.team_a_img = team_a_img;
        this.team_b = team_b;
        this.team_b_img = team_b_img;
        this.match_date = match_date;
        this.match_time = match_time;
        this.match_type = match_type;
        this.series = series;
        this.stadium = stadium;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_a() {
        return team_a;
    }

    public void setTeam_a(String team_a) {
        this.team_a = team_a;
    }

    public String getTeam_a_img() {
        return team_a_img;
    }

    public void setTeam_a_img(String team_a_img) {
        this.team_a_img = team_a_img;
    }

    public String getTeam_b() {
        return team_b;
    }

    public void setTeam_b(String team_b) {
        this.team_b = team_b;
    }

    public String getTeam_b_img() {
        return team_b_img;
    }

    public void setTeam_b_img(String team_b_img) {
        this.team_b_img = team_b_img;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }
}
