package com.dev.crickmazza.model;

/**
 * A player row of a squad or an XI, with the name of the player's team.
 */
public class PlayerDetail {
    private String team_name;
    private String id;
    private String name;
    private String profile_img;
    private String play_role;

    public PlayerDetail(String team_name, String id, String name, String profile_img, String play_role) {
        this.team_name = team_name;
        this.id = id;
        this.name = name;
        this.profile_img = profile_img;
        this.play_role = play_role;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getPlay_role() {
        return play_role;
    }
}
