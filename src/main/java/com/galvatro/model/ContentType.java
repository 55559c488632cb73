/*
 * Holds a list of Buckets, each a key with its count.
 */
package com.galvatro.model;

import java.util.List;

public class ContentType {
    public List<Buckets> buckets;
}
