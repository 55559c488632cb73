package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Models class for all tabs' label and attribute
 */
public class OrgLabelMenuConfig implements Serializable {
    public int id;
    public String label;
    public int index;
    public String defaultLabel;
    public String url;
    public String carouselsKey;
    public String value;
    /**
     * visible and customCarousel default to false when not set.
     */
    public boolean visible;
    public boolean customCarousel;
}
