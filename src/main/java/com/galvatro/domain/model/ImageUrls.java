/*
 * Four size variants of one image URL, from tiny through large.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ImageUrls implements Serializable {
    public String tiny;
    public String small;
    public String medium;
    public String large;
}
