/*
 * Adds nothing to BaseMediaEntity; the Parcel constructor just delegates to it.
 */
package com.lantafen.ghyb.entity;

import android.os.Parcel;

public class VideoEntity extends BaseMediaEntity {

    public VideoEntity(Parcel in) {
        super(in);
    }

}
