/*
 * Carries one ListEntity reference, readable through the public field or getList; the constructor
 * accepts null.
 */
package app.holder;

import com.lantafen.common.base.entity.ListEntity;

/**
 * @Desc 纯List 列表持有者对象
 */

public class ListHolder {

    //纯集合对象
    public ListEntity list;

    public ListHolder(ListEntity list) {
        this.list = list;
    }

    public ListEntity getList() {
        return list;
    }
}
