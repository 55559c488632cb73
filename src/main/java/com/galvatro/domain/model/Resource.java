/*
 * A linked resource preview: URL, title, description, image and video URLs, site name, type and
 * creation time; ForumPost references one.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Resource implements Serializable {
    public int id;
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public String videoUrl;
    public String siteName;
    public String type;
    public String createdAt;
}
