/*
 * A search query with limit and offset paging, filter lists for content type, source, rating and
 * level, a date range, and a segregatePathways flag; the class is not Serializable.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class SearchQueryModel {
    public String query;
    public int limit;
    public int offset;
    public ArrayList<String> contentType;
    public ArrayList<String> sourceId;
    public ArrayList<String> rating;
    public ArrayList<String> level;
    public String fromDate;
    public String tillDate;
    public String queryType;
    public boolean segregatePathways;
}
