/*
 * Holds the values for a signed S3 form upload: policy, signature, credential, algorithm, date,
 * key, ACL and target URL parts.
 */
package com.galvatro.domain.model;

public class S3BucketConfiguration {
    public int successActionStatus;
    public String date;
    public String algorithm;
    public String acl;
    public String host;
    public String signature;
    public String credential;
    public String aWSAccessKeyId;
    public String key;
    public String scheme;
    public String path;
    public String policy;
    public String url;
}
