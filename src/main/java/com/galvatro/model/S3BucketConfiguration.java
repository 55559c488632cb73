/*
 * Upload target data: a URL object, form fields and URL text.
 */
package com.galvatro.model;

public class S3BucketConfiguration {
    public S3BucketUrl urlData;
    public S3BucketFields fields;
    public String urlText;
}
