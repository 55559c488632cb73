/*
 * Static helpers that build a domain ImageUrls in one of two ways: by copying the four size fields
 * from a data-model ImageUrls, or from three separate size strings. Both return null rather than
 * an empty object when there is nothing to copy.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.ImageUrls;

public class ImageUrlEntityDataMapper {
    public static ImageUrls mapImageUrls(com.galvatro.model.ImageUrls imageUrlData) {
        ImageUrls imageUrls = null;
        if (imageUrlData != null) {
            imageUrls = new ImageUrls();
            imageUrls.large = imageUrlData.large;
            imageUrls.small = imageUrlData.small;
            imageUrls.medium = imageUrlData.medium;
            imageUrls.tiny = imageUrlData.tiny;
        }
        return imageUrls;
    }

    public static ImageUrls createImageUrls(String smallImage, String mediumImage, String largeImage) {
        ImageUrls imageUrls = null;
        // Returns null only when all three inputs are null; tiny is never set by this path.
        if (smallImage != null || mediumImage != null || largeImage != null) {
            imageUrls = new ImageUrls();
            imageUrls.small = smallImage;
            imageUrls.medium = mediumImage;
            imageUrls.large = largeImage;
        }
        return imageUrls;
    }
}
