/*
 * Pairs an int index with a BaseMediaEntity; both fields are public and can be reassigned after
 * construction, so the getters return whatever was last written.
 */
package app.holder;

import com.lantafen.ghyb.entity.BaseMediaEntity;

/**
 * @Desc公共持有者对象（有index 和 持有Media）
 */

public class MediaHolder {

    public int index;
    public BaseMediaEntity media;

    public MediaHolder(int index, BaseMediaEntity media) {
        this.index = index;
        this.media = media;
    }

    public int getIndex() {
        return index;
    }

    public BaseMediaEntity getMedia() {
        return media;
    }
}
