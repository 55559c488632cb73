/*
 * Holds a recording's id, HLS and MP4 locations, URL, bucket, key, location and checksum.
 */
package com.galvatro.model;

public class Record {
    public int id;
    public String hlsLocation;
    public String mp4Location;
    public String url;
    public String bucket;
    public String key;
    public String location;
    public String checksum;
}
