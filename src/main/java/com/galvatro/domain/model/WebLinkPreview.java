/*
 * Holds a link preview: URL, site name, title, description, type, image URL and video URL.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class WebLinkPreview implements Serializable {
    public String url;
    public String siteName;
    public String title;
    public String description;
    public String type;
    public String imageUrl;
    public String videoUrl;
}
