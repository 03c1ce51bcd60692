/*
 * Immutable holder for one of the user's advertisements: sponsor, target url, image, creation text
 * and a numeric status.
 */
package com.dev.crickmazza.model;

/**
 * One of the user's advertisements; status 1 means active.
 */
public class MyAdvertisement {
    private String id;
    private String sponser;
    private String url;
    private String image;
    private String created;
    /**
     * The only int field. MyAdvertisActivity treats 1 as active and any other value as not active
     * when it picks the ad id for the plans pager.
     */
    private int status;

    /**
     * The argument order matches the reply keys id, sponser, url, image, created and status.
     */
    public MyAdvertisement(String id, String sponser, String url, String image, String created, int status) {
        this.id = id;
        this.sponser = sponser;
        this.url = url;
        this.image = image;
        this.created = created;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getSponser() {
        return sponser;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getCreated() {
        return created;
    }

    public int getStatus() {
        return status;
    }
}
