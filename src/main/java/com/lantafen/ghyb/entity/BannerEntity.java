/*
 * Three read-only strings: image, url and skip_type.
 */
package com.lantafen.ghyb.entity;

public class BannerEntity {
    private String image;
    private String url;
    private String skip_type;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getSkip_type() {
        return skip_type;
    }
}
