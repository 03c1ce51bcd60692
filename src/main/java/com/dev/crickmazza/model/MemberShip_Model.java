/*
 * Immutable holder for one membership plan parsed from the backend's "data" array: id, title,
 * price, description and duration, all kept as text.
 */
package com.dev.crickmazza.model;

/**
 * A membership plan.
 */
public class MemberShip_Model {
    private String id;
    private String title;
    /**
     * Price and duration stay strings as received, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String description;
    private String duration;

    public MemberShip_Model(String id, String title, String price, String description, String duration) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.description = description;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }
}
