/*
 * Serializable filter entry: type, id, display name, count and image URL, plus isSelected and
 * isShow flags that start false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Aggregation implements Serializable {
    public String type;
    public String id;
    public String display_name;
    public int count;
    public boolean isSelected;
    public boolean isShow;
    public String source_image_url;
    public String mFirstSelectedItemFromList;
}
