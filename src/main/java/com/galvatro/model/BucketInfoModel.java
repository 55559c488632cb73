/*
 * Wraps a single BucketInfoParameter holding a bucket name and region.
 */
package com.galvatro.model;

public class BucketInfoModel {
    public BucketInfoParameter bucketInfoParameter;
}
