/*
 * Gson target for one match record. Each @SerializedName maps a JSON key onto a Java field,
 * including hyphenated keys such as team-1, which are not legal Java names.
 */
package com.dev.crickmazza.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MultipleResource {
    @SerializedName("winner_team")
    public String winner_team;

    @SerializedName("toss_winner_team")
    public String toss_winner_team;

    /**
     * A boxed Integer, so a missing unique_id stays null, while the primitive booleans below stay
     * false when their keys are absent.
     */
    @SerializedName("unique_id")
    public Integer unique_id;

    @SerializedName("team-1")
    public String team_1;

    @SerializedName("team-2")
    public String team_2;

    @SerializedName("dateTimeGMT")
    public String dateTimeGMT;

    @SerializedName("date")
    public Date date;

    @SerializedName("squad")
    public boolean squad;

    @SerializedName("matchStarted")
    public boolean matchStarted;
}
