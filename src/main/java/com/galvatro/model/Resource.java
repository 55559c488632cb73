/*
 * Holds a resource's id, link, S3 flag, URL, title, description, image and video URLs, site name,
 * type and creation time.
 */
package com.galvatro.model;

public class Resource {
    public int id;
    public String link;
    public boolean isS3Bucket;
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public String videoUrl;
    public String siteName;
    public String type;
    public String createdAt;
}
