/*
 * Search facet groups for language, content type and source, with source read from source_id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SmartSearchAggregations {

    public Language language;

    public SmartSearchContentType content_type;

    @SerializedName(value = "source_id")
    public SourceData sourceData;
}
