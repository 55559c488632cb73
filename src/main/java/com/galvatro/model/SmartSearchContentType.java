/*
 * Pairs a ContentType with its count, held in the field doc_count.
 */
package com.galvatro.model;

public class SmartSearchContentType {
    public ContentType content_type;
    public int doc_count;
}
