/*
 * Uploaded file descriptor: location, handle, MIME type, size as a long, source, name, thumbnail
 * and status.
 */
package com.galvatro.model;

/**
 * Filestack Resource
 */
public class Filestack {

    public String url;
    public String handle;
    public String mimetype;
    public long size;
    public String source;
    public String filename;
    public String thumbnail;
    public String status;
}
