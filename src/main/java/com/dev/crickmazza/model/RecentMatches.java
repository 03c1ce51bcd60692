/*
 * Mutable holder for one recent match: ids, names and _img strings for both teams, date, time, a
 * numeric match_type, series, stadium and a result string. The fields are private, set by the
 * constructor and afterwards changed only through setters. Nothing validates or parses any value.
 */
package com.dev.crickmazza.model;

public class RecentMatches {
    private String id;
    private String team_a_id;
    private String team_a;
    private String team_a_img;
    private String team_b_id;
    private String team_b;
    private String team_b_img;
    private String match_date;

    /**
     * These team id accessors sit ahead of the remaining fields and the constructor, and their
     * placement has no effect on behaviour.
     */
    public String getTeam_a_id() {
        return team_a_id;
    }

    public void setTeam_a_id(String team_a_id) {
        this.team_a_id = team_a_id;
    }

    public String getTeam_b_id() {
        return team_b_id;
    }

    public void setTeam_b_id(String team_b_id) {
        this.team_b_id = team_b_id;
    }

    /**
     * These fields are declared after the first accessors, but they are still instance fields
     * assigned by the constructor like the rest.
     */
    private String match_time;
    private int match_type;
    private String series;
    private String stadium;
    private String result;

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    /**
     * Takes thirteen arguments: twelve Strings and the int match_type in tenth place. Each is
     * stored in its field of the same name, so callers must keep the team id before the team name,
     * for example team_a_id then team_a. Otherwise values land in the wrong fields with no compile
     * error.
     */
    public RecentMatches(String id, String team_a_id, String team_a, String team_a_img, String team_b_id, String team_b, String team_b_img, String match_date, String match_time, int match_type, String series, String stadium, String result) {
        this.id = id;
        this.team_a = team_a;
        this.team_a_id = team_a_id;
        this.team_a_img = team_a_img;
        this.team_b_id = team_b_id;
        this.team_b = team_b;
        this.team_b_img = team_b_img;
        this.match_date = match_date;
        this.match_time = match_time;
        this.match_type = match_type;
        this.series = series;
        this.stadium = stadium;
        this.result = result;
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

    /**
     * result is stored exactly as the constructor or setter received it, so it can be null.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
