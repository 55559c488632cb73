/*
 * Holds the presigned post fields: acl, AWS access key id, key, policy, signature and success
 * status.
 */
package com.galvatro.model;

public class VideoStreamPreSignedPost {
    public String acl;
    public String AWSAccessKeyId;
    public String key;
    public String policy;
    public String signature;
    public int success_action_status;
}
