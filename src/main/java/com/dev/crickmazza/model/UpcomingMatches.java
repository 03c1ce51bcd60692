/*
 * Mutable holder for one upcoming match with twenty-two fields: team ids, names and _img strings,
 * schedule, a numeric match_type, series id and name, stadium, toss and status text, umpires,
 * referee, commentary, live_on, match_rate and fancy_odds. The constructor sets every field once,
 * and each field has a plain getter and setter. No value is checked, trimmed or parsed.
 */
package com.dev.crickmazza.model;

public class UpcomingMatches {
    private String id;
    private String team_a_id;
    private String team_a;
    private String team_a_img;
    private String team_b_id;
    private String team_b;
    private String team_b_img;
    private String match_date;
    private String match_time;
    /**
     * match_type is the only int. Every other field, including the ids, match_rate and fancy_odds,
     * is kept as text, so callers must parse any numbers themselves.
     */
    private int match_type;
    /**
     * series_id and series are stored separately, so calling one setter does not update the other.
     */
    private String series_id;
    private String series;
    private String stadium;
    /**
     * toss and match_status are free text, and nothing links them to match_date or match_time.
     */
    private String toss;
    private String match_status;
    /**
     * umpires is a single String, so any several names share one value in whatever form the caller
     * passed.
     */
    private String umpires;
    private String third_umpires;
    private String referee;
    private String commentary;
    private String live_on;
    private String match_rate;
    private String fancy_odds;

    /**
     * Takes twenty-two arguments: twenty-one Strings and the int match_type in tenth place. They
     * are stored by position, so the call must follow this order exactly, for example series_id
     * before series and umpires before third_umpires. Swapped Strings compile and silently land in
     * the wrong fields.
     */
    public UpcomingMatches(String id, String team_a_id, String team_a, String team_a_img, String team_b_id, String team_b, String team_b_img, String match_date, String match_time, int match_type, String series_id, String series, String stadium, String toss, String match_status, String umpires, String third_umpires, String referee, String commentary, String live_on, String match_rate, String fancy_odds) {
        this.id = id;
        this.team_a_id = team_a_id;
        this.team_a = team_a;
        this.team_a_img = team_a_img;
        this.team_b_id = team_b_id;
        this.team_b = team_b;
        this.team_b_img = team_b_img;
        this.match_date = match_date;
        this.match_time = match_time;
        this.match_type = match_type;
        this.series_id = series_id;
        this.series = series;
        this.stadium = stadium;
        this.toss = toss;
        this.match_status = match_status;
        this.umpires = umpires;
        this.third_umpires = third_umpires;
        this.referee = referee;
        this.commentary = commentary;
        this.live_on = live_on;
        this.match_rate = match_rate;
        this.fancy_odds = fancy_odds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_a_id() {
        return team_a_id;
    }

    public void setTeam_a_id(String team_a_id) {
        this.team_a_id = team_a_id;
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

    public String getTeam_b_id() {
        return team_b_id;
    }

    public void setTeam_b_id(String team_b_id) {
        this.team_b_id = team_b_id;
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

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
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

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }

    public String getUmpires() {
        return umpires;
    }

    public void setUmpires(String umpires) {
        this.umpires = umpires;
    }

    public String getThird_umpires() {
        return third_umpires;
    }

    public void setThird_umpires(String third_umpires) {
        this.third_umpires = third_umpires;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getLive_on() {
        return live_on;
    }

    public void setLive_on(String live_on) {
        this.live_on = live_on;
    }

    public String getMatch_rate() {
        return match_rate;
    }

    public void setMatch_rate(String match_rate) {
        this.match_rate = match_rate;
    }

    /**
     * This is the only constructor, so adding a field also means extending its argument list
     * alongside the new field and its accessor pair.
     */
    public String getFancy_odds() {
        return fancy_odds;
    }

    public void setFancy_odds(String fancy_odds) {
        this.fancy_odds = fancy_odds;
    }
}
