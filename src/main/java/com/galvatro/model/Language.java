/*
 * Wraps a list of LanguageBuckets, each of which pairs a key with a document count.
 */
package com.galvatro.model;

import java.util.List;

public class Language {
    public List<LanguageBuckets> buckets;
}
