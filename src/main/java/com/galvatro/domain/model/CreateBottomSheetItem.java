/*
 * Pairs a title string with an int image id; getTitle returns titleId unchanged, with no lookup.
 */
package com.galvatro.domain.model;

public class CreateBottomSheetItem {
    public String titleId;
    public int imageId;
    public CreateBottomSheetItem(String titleId, int imageId) {
        this.titleId = titleId;
        this.imageId = imageId;
    }

    public String getTitle() {
        return titleId;
    }

    public int getImageId() {
        return imageId;
    }

}
