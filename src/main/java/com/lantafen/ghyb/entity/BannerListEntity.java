/*
 * Holds the list of BannerEntity items in the field banner.
 */
package com.lantafen.ghyb.entity;

import java.util.List;

public class BannerListEntity {
    private List<BannerEntity> banner;

    public List<BannerEntity> getBanner() {
        return banner;
    }
}
