package com.galvatro.model;

public class Image {

    /**
     * Name of the image
     */
    public String name;

    /**
     * URL of the image file
     */
    public String imageUrl;
}
