/*
 * Serializable recording id paired with a URL and a set of presigned POST fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VideoStreamPreSigned implements Serializable {
    public int recordingId;
    public String url;
    public VideoStreamPreSignedPost preSignedPost;
}
