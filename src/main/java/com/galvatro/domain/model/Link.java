/*
 * Preview data for a shared link: site, title, description, image, original and modified URLs,
 * video URL, embed HTML and attached FileResource items.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Link implements Serializable {
    public int id;
    public String site;
    public String type;
    public String title;
    public String description;
    public String imageUrl;
    public String originalUrl;
    public String modifiedUrl;
    public String siteName;
    public String videoUrl;
    public String embedHtml;
    public List<FileResource> fileResources;
}
