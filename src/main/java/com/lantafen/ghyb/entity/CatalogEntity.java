/*
 * A catalog entry of id, cate_name and description that can travel through a Parcel, for example
 * as an Intent extra.
 */
package com.lantafen.ghyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogEntity implements Parcelable {
    private int id;
    private String cate_name;
    private String description;

    /**
     * Reads in the same order writeToParcel writes: an int, then two strings. Changing one order
     * without the other mixes up the fields.
     */
    public CatalogEntity(Parcel in) {
        id = in.readInt();
        cate_name = in.readString();
        description = in.readString();
    }

    /**
     * Android looks up this field, which must be named CREATOR, to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CatalogEntity> CREATOR = new Creator<CatalogEntity>() {
        @Override
        public CatalogEntity createFromParcel(Parcel in) {
            return new CatalogEntity(in);
        }

        @Override
        public CatalogEntity[] newArray(int size) {
            return new CatalogEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cate_name);
        dest.writeString(description);
    }
}
