/*
 * Search request body: Gson writes the camelCase fields under their snake_case keys, and each
 * filter field is a list of strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartSearchParameter {
    public String candidates;
    public int limit;
    public int offset;
    @SerializedName("search_term")
    public String searchTerm;
    @SerializedName("source_id")
    public List<String> sourceId;
    public List<String> level;
    public List<String> rating;
    @SerializedName("content_type")
    public List<String> contentType;
    public List<String> language;
    @SerializedName("aggs_enabled")
    public boolean aggsEnabled;

}
