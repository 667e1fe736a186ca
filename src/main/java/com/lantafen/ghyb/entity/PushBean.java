/*
 * Carries an int push type and a BaseMediaEntity, and writes and reads them through a Parcel in
 * the same order: the int first, then the entity.
 */
package com.lantafen.ghyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {

    /**
     * 通过角标的方式表明推送的内容
     */
    private int pushTypeId;

    /**
     * 支持跳转的对应的资源类型实例
     */
    private BaseMediaEntity mBaseMediaEntity;

    /**
     * Reads the fields in the order writeToParcel writes them; changing one side without the other
     * would shift every later read.
     */
    public PushBean(Parcel in) {
        pushTypeId = in.readInt();
        // The BaseMediaEntity class loader is passed so the parceled entity's class can be
        // resolved; an entity written as null comes back as null.
        mBaseMediaEntity = in.readParcelable(BaseMediaEntity.class.getClassLoader());
    }

    /**
     * Leaves pushTypeId at 0 and the entity null until the setters are called.
     */
    public PushBean() {

    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    public int getPushTypeId() {
        return pushTypeId;
    }

    public BaseMediaEntity getmBaseMediaEntity() {
        return mBaseMediaEntity;
    }

    public void setPushTypeId(int pushTypeId) {
        this.pushTypeId = pushTypeId;
    }

    public void setmBaseMediaEntity(BaseMediaEntity mBaseMediaEntity) {
        this.mBaseMediaEntity = mBaseMediaEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pushTypeId);
        // writeParcelable records the entity's class name before its fields, which is what lets
        // readParcelable locate a CREATOR on the reading side.
        dest.writeParcelable(mBaseMediaEntity, flags);
    }
}
