/*
 * Holds a recording id and a URL together with the presigned post fields.
 */
package com.galvatro.model;

public class VideoStreamPreSigned {
    public int recordingId;
    public String url;
    public VideoStreamPreSignedPost preSignedPost;
}
