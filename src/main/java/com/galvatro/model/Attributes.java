/*
 * Holds only a single view type string.
 */
package com.galvatro.model;

public class Attributes {
    public String viewType;
}
