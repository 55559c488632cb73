/*
 * Holds the taxo_id, node_id, maxdepth and fields strings plus an int filter_visible.
 */
package com.galvatro.model;

public class TaxonomyDomain {
    public String taxo_id;
    public String node_id;
    public String maxdepth;
    public int filter_visible;
    public String fields;
}
