/*
 * Groups a catalog entry, a collect flag, a count and a list of VideoEntity items. These are plain
 * accessors with no logic.
 */
package com.lantafen.ghyb.entity;

import java.util.ArrayList;

public class VideoDetailEntity {

    /**
     * Stored on its own, so nothing here keeps it equal to list.size().
     */
    private int count;
    private int is_collect;
    private CatalogEntity cateInfo;
    private ArrayList<VideoEntity> list;

    public CatalogEntity getCateInfo() {
        return cateInfo;
    }

    /**
     * Reads the is_collect field, and setCollect writes it.
     */
    public int getCollect() {
        return is_collect;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<VideoEntity> getList() {
        return list;
    }

    public void setCateInfo(CatalogEntity cateInfo) {
        this.cateInfo = cateInfo;
    }

    public void setCollect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<VideoEntity> list) {
        this.list = list;
    }
}
