/*
 * Mutable pair of two Strings, a match value and its matchkey, set in the constructor and
 * changeable through setters.
 */
package com.dev.crickmazza.model;

public class MatchInfoModel {
    String match;
    String matchkey;

    public MatchInfoModel(String match, String matchkey) {
        this.match = match;
        this.matchkey = matchkey;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getMatchkey() {
        return matchkey;
    }

    public void setMatchkey(String matchkey) {
        this.matchkey = matchkey;
    }
}
