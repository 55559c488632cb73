/*
 * Holds one URL string for each cover image size, from banner to small.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Coverimages implements Serializable {
    public String bannerUrl;
    public String largeUrl;
    public String mediumUrl;
    public String profileUrl;
    public String smallUrl;
}
