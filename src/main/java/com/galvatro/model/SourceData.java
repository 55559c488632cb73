/*
 * Wraps one ContentType that Gson reads from the JSON key source_id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SourceData {
    @SerializedName("source_id")
    public ContentType sourceId;
}
