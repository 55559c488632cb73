package com.galvatro.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed from the XML body S3 returns for a form POST upload.
 */
@Root(name = "PostResponse", strict = false)
public class UploadVideoToS3BucketResponse {
    @Element(name = "Location", required = false)
    public String location;

    @Element(name = "Bucket", required = false)
    public String bucket;

    @Element(name = "Key", required = false)
    public String key;

    @Element(name = "ETag", required = false)
    public String eTag;
}
