/*
 * Carries a search term, multi-value filters, paging offset and limit, and whether aggregations
 * are requested.
 */
package com.galvatro.domain.model;

import java.util.List;

public class SmartSearchParameter {
    public String searchTerm;
    public List<String> contentType;
    public List<String> language;
    public List<String> sourceId;
    public List<String> level;
    public List<String> rating;
    public String candidates;

    /**
     * Both default to 0 when unset, so a caller that forgets limit sends a limit of zero.
     */
    public int offset;
    public int limit;

    public boolean aggsEnabled;
}
