/*
 * Mutable holder pairing a count with a list of local images.
 */
package com.galvatro.domain.feature.card.event;

import com.galvatro.domain.model.LocalImage;

import java.util.List;

public class PhotoGalleryUpdateEvent {
    public int count;

    public List<LocalImage> images;
}
