/*
 * Upload form fields received as JSON; Gson maps the x-amz-algorithm, x-amz-credential and
 * x-amz-date keys to shorter field names, and every other key matches its field name exactly.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UploadVideoStreamParameters {

    public String AWSAccessKeyId;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    @SerializedName("x-amz-credential")
    public String credential;
    public String acl;
    @SerializedName("x-amz-date")
    public String date ;
    public int success_action_status;
    public String policy;
    public String signature;
    public String url;
    public String key;
    public String filePath;

}
