package com.dev.crickmazza.utils;

import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.model.LiveMatches;
import com.dev.crickmazza.model.UpcomingMatches;

import java.util.ArrayList;

/**
 * Data shared between screens: the match lists the home screen loads (null until loaded), the ads
 * and the match a screen was opened for.
 */
public class Constants {
    public static ArrayList<LiveMatches> liveMatchesList;
    public static ArrayList<UpcomingMatches> upcomingMatchesList;
    public static ArrayList<UpcomingMatches> upcomingMatchesListOdi;
    public static ArrayList<UpcomingMatches> upcomingMatchesListT20;
    public static ArrayList<UpcomingMatches> upcomingMatchesListTest;
    public static ArrayList<AdsModel> adsList = new ArrayList<>();
    public static ArrayList<AdsModel> adsList2 = new ArrayList<>();
    public static String match_id;
    public static String team_b_id;
}
