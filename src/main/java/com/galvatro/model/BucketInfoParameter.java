/*
 * A bucket name and region, both kept as plain strings.
 */
package com.galvatro.model;

public class BucketInfoParameter {
    public String bucketName;
    public String bucketRegion;
}
