/*
 * Serializable upload result: location, bucket, object key and S3 ETag, all kept as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UploadVideoToS3BucketResponse implements Serializable {
    public String location;
    public String bucket;
    public String key;
    public String eTag;
}
