/*
 * Holds the scheme, host and path of a bucket URL as three separate strings.
 */
package com.galvatro.model;

public class S3BucketUrl {
    public String scheme;
    public String host;
    public String path;
}
