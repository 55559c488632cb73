/*
 * Holds a total together with a list of StructuredItems.
 */
package com.galvatro.model;

import java.util.List;

public class StructureItemInnerModel {
    public int total;
    public List<StructuredItems> structuredItems;
}
