/*
 * Pairs a LanguageKey with an int count that Gson reads from the JSON key doc_count.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LanguageBuckets {
    @SerializedName("doc_count")
    public int docCount;
    public LanguageKey key;
}
