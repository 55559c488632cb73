/*
 * Holds one pack's id, title, message, card type, lock flag and image URLs.
 */
package com.galvatro.model;

public class PackData {
    public String id;
    public String title;
    public String message;
    public String cardType;
    public boolean locked;
    public ImageUrls imageUrls;
}
