package com.dev.crickmazza.model;

/**
 * An ad: its image URL and the page it opens.
 */
public class AdsModel {
    private String id;
    private String image;
    private String url;

    public AdsModel(String id, String image, String url) {
        this.id = id;
        this.image = image;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
