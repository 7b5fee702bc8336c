/*
 * Immutable entry: fields are set once in the constructor and only read through getters. image
 * holds a drawable resource id.
 */
package com.fenratec.selfie.camera.beauty.model;

/**
 * One bottom menu entry: the id that the screen's switch reads, its icon and its title.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
