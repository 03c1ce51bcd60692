/*
 * Mutable holder for one row of a standings table: a teams string plus six String columns named P,
 * W, L, NR, Pts and NRR. Every value is kept as text and nothing is parsed.
 */
package com.dev.crickmazza.model;

public class ChampionsTrophyModel {
    String teams;
    String P;
    String W;
    String L;
    String NR;
    String Pts;
    String NRR;

    /**
     * Arguments follow the column order teams, p, w, l, NR, pts, NRR. All of them are Strings, so
     * swapped positions compile without error.
     */
    public ChampionsTrophyModel(String teams, String p, String w, String l, String NR, String pts, String NRR) {
        this.teams = teams;

        P = p;
        W = w;
        L = l;
        this.NR = NR;
        Pts = pts;
        this.NRR = NRR;
    }

    public String getTeams() {
        return teams;
    }

    public void setTeams(String teams) {
        this.teams = teams;
    }

    public String getP() {
        return P;
    }

    public void setP(String p) {
        P = p;
    }

    public String getW() {
        return W;
    }

    public void setW(String w) {
        W = w;
    }

    public String getL() {
        return L;
    }

    public void setL(String l) {
        L = l;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getPts() {
        return Pts;
    }

    public void setPts(String pts) {
        Pts = pts;
    }

    public String getNRR() {
        return NRR;
    }

    public void setNRR(String NRR) {
        this.NRR = NRR;
    }
}
