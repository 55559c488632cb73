/*
 * Serializable pair of a string key and an integer document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Buckets implements Serializable {
    public String key;
    public int docCount;
}
