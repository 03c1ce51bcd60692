/*
 * Immutable holder for one live commentary entry: its id, the feed text and a time, all as
 * strings.
 */
package com.dev.crickmazza.model;

/**
 * One feed line of the live match.
 */
public class LiveMatchFeeds {
    private String id;
    private String feed;
    /**
     * The time is kept as the backend's text; no parsing or ordering by time happens here.
     */
    private String time;

    public LiveMatchFeeds(String id, String feed, String time) {
        this.id = id;
        this.feed = feed;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getFeed() {
        return feed;
    }

    public String getTime() {
        return time;
    }
}
