/*
 * Holds a tag's id and name, both as strings.
 */
package com.galvatro.model;

public class Tags {
    public String id;
    public String name;
}
