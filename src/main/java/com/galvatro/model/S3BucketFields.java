package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The form fields of an S3 presigned POST. Keys that are not valid Java names are mapped with
 * SerializedName, matching the names UploadVideoStreamParameters sends back.
 */
public class S3BucketFields {
    public String key;
    public String acl;
    public String policy;
    public String signature;
    @SerializedName("AWSAccessKeyId")
    public String aWSAccessKeyId;
    @SerializedName("success_action_status")
    public int successActionStatus;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    @SerializedName("x-amz-credential")
    public String credential;
    @SerializedName("x-amz-date")
    public String date;
}
