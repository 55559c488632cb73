/*
 * Holds one carousel tab's id, default label, type, visibility flag, custom-carousel flag and
 * index.
 */
package com.galvatro.model;

public class GroupCarouselsTab {
    public int id;
    public String default_label;
    public String type;
    public boolean visible;
    public boolean custom_carousel;
    public int index;
}
