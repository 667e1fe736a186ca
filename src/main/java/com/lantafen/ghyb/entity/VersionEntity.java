/*
 * Describes one app version record and can be written to and rebuilt from an Android Parcel, so it
 * can travel in an Intent or Bundle. The Parcel constructor, which is the only constructor, reads
 * fields in the same order that writeToParcel writes them, and CREATOR uses that constructor to
 * rebuild instances. The setters change fields after creation, and toString lists every field for
 * logging.
 */
package com.lantafen.ghyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionEntity implements Parcelable {

    private int id;
    private String create_time;
    private String update_time;
    private String title;
    private String android_version;
    private int is_update;
    private int is_adv;
    private String description;
    private String url;
    private int is_new;

    public int getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getTitle() {
        return title;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public int getIs_update() {
        return is_update;
    }

    public int getIs_adv() {
        return is_adv;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setIs_adv(int is_adv) {
        this.is_adv = is_adv;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * The read order must match writeToParcel exactly: id, create_time, update_time, title,
     * android_version, is_update, is_adv, description, url, is_new. Inserting or reordering a
     * field on only one side shifts every later value.
     */
    public VersionEntity(Parcel in) {
        id = in.readInt();
        create_time = in.readString();
        update_time = in.readString();
        title = in.readString();
        android_version = in.readString();
        is_update = in.readInt();
        is_adv = in.readInt();
        description = in.readString();
        url = in.readString();
        is_new = in.readInt();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(title);
        dest.writeString(android_version);
        dest.writeInt(is_update);
        dest.writeInt(is_adv);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeInt(is_new);
    }

    /**
     * Quotes string fields in single quotes and leaves ints bare, so a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "VersionEntity{" +
                "id=" + id +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", title='" + title + '\'' +
                ", android_version='" + android_version + '\'' +
                ", is_update=" + is_update +
                ", is_adv=" + is_adv +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", is_new=" + is_new +
                '}';
    }

    /**
     * The Android framework uses this to rebuild VersionEntity objects and arrays when it
     * unparcels them. newArray only allocates an array of nulls.
     */
    public static final Creator<VersionEntity> CREATOR = new Creator<VersionEntity>() {
        @Override
        public VersionEntity createFromParcel(Parcel in) {
            return new VersionEntity(in);
        }

        @Override
        public VersionEntity[] newArray(int size) {
            return new VersionEntity[size];
        }
    };
}
