/*
 * One aggregation entry: type, id, display name and an integer count.
 */
package com.galvatro.model;

public class Aggregation {
    public String type;
    public String id;
    public String display_name;
    public int count;
}
