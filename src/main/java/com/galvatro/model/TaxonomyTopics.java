/*
 * Holds one taxonomy topic's id, taxoId, name, label, path, query, status and image URL. Its child
 * topics of the same type sit in data, so topics nest into a tree.
 */
package com.galvatro.model;

import java.util.List;

public class TaxonomyTopics {
    public String id;
    public String taxoId;
    public String name;
    public String label;
    public String path;
    public String query;
    public String status;
    public String imageUrl;
    public int i;
    public int d;
    public int _s;
    public List<TaxonomyTopics> data;
}
