/*
 * Pairs an int index with a BaseMediaEntity in public fields plus getters, the same shape as
 * MediaHolder; nothing here checks that the index is unique or non-negative.
 */
package app.holder;

import com.lantafen.ghyb.entity.BaseMediaEntity;

/**
 * @Desc带有唯一标识的eMedia 对象
 */

public class IndexedMediaHolder {

    public int index;
    public BaseMediaEntity media;

    public IndexedMediaHolder(int index, BaseMediaEntity media) {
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
