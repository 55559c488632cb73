/*
 * Holds a link's id, site, type, URL, title, description, image URL, site name, video URL, embed
 * HTML and its file resources.
 */
package com.galvatro.model;

import java.util.List;

public class Link {
    public int id;
    public String site;
    public String type;
    public String url;
    public String title;
    public String description;
    public String imageUrl;
    public String siteName;
    public String videoUrl;
    public String embedHtml;
    public List<FileResource> fileResources;
}
