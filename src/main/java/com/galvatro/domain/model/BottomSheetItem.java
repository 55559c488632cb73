package com.galvatro.domain.model;

/**
 * Pair of int ids, title and image, for a bottom sheet entry; set by the constructor, yet the
 * fields stay public and writable.
 */
public class BottomSheetItem {
    public int titleId;
    public int imageId;

    public BottomSheetItem(int titleId, int imageId) {
        this.titleId = titleId;
        this.imageId = imageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getImageId() {
        return imageId;
    }
}
