/*
 * Pairs a local image path with its thumbnail; the class holds an android Bitmap and is not
 * Serializable.
 */
package com.galvatro.domain.model;

import android.graphics.Bitmap;

public class LocalImage {
    public String imagePath;
    public Bitmap thumbnails;
}
