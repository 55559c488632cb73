/*
 * Serializable form fields of a presigned POST: ACL, access key id, object key, policy, signature
 * and success status code.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VideoStreamPreSignedPost implements Serializable {
    public String acl;
    public String AWSAccessKeyId;
    public String key;
    public String policy;
    public String signature;
    public int success_action_status;
}
