package com.nd.hy.android.course.model;

/**
 * One row of the course header menu: its icon, its name and the type that the menu's listener
 * receives. Items are the same item when their types are equal.
 */
public class EleCourseHeaderMenuItem {

    private int imgResId;

    private String itemName;

    private int type;

    public EleCourseHeaderMenuItem(int imgResId, String itemName, int type) {
        this.imgResId = imgResId;
        this.itemName = itemName;
        this.type = type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EleCourseHeaderMenuItem && ((EleCourseHeaderMenuItem) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
