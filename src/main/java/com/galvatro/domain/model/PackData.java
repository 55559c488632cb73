/*
 * One card inside a pathway, listed in Pathway.packData, with its lock flag and image URLs.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PackData implements Serializable {
    public String cardId;
    public String title;
    public String message;
    public String cardType;
    public boolean locked;
    public ImageUrls imageUrls;
}
