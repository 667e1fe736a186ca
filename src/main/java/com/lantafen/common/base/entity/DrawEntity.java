/*
 * Holds data for one item: id, name, image, description, type and a selected value kept as an int.
 * Only id, name and selected can be changed after creation; the other fields are read-only.
 */
package com.lantafen.common.base.entity;

public class DrawEntity {
    private int id;
    private String name;
    private String img;
    private String description;
    private int type;
    private int selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
