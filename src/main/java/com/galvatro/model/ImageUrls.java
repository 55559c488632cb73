/*
 * Holds four image URL strings, one per size from tiny to large.
 */
package com.galvatro.model;

public class ImageUrls {
    public String tiny;
    public String small;
    public String medium;
    public String large;
}
