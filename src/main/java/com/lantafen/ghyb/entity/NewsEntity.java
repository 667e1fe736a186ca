/*
 * Adds no fields of its own; the Parcel constructor hands all reading to BaseMediaEntity.
 */
package com.lantafen.ghyb.entity;

import android.os.Parcel;

public class NewsEntity extends BaseMediaEntity {

	public NewsEntity(Parcel in) {
		super(in);
	}

}
