/*
 * Models a taxonomy node whose data list holds child nodes of the same type, so the records form a
 * tree of any depth.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TaxonomyTopics implements Serializable {
    public String query;
    public String taxoId;
    public int i;
    public String status;
    public String level;
    public String path;
    public List<TaxonomyTopics> data;
    public String id;
    public String type;
    public String name;
    public int _s;
    public String label;
    public int d;
    public String imageUrl;
}
