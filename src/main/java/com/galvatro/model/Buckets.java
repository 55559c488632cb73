/*
 * One string key paired with its integer doc_count.
 */
package com.galvatro.model;

public class Buckets {
    public String key;
    public int doc_count;
}
