/*
 * Carries one DataEntity in a public, reassignable field; there is no getter.
 */
package app.holder;

import com.lantafen.common.base.entity.DataEntity;

/**
 * @Desc Data持有者对象
 */

public class DataHolder {

    public DataEntity data;

    public DataHolder(DataEntity data) {
        this.data = data;
    }
}
