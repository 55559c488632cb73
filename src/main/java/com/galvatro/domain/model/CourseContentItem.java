/*
 * The leaf of the course tree, held in CourseVertical.contentItems, with one item's video, PDF and
 * Vimeo URL data.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseContentItem implements Serializable {
    public String id;
    public String name;
    public boolean graded;
    public String studentViewUrl;
    public String type;
    public String videoUrl;
    public String videoId;
    public String videoThumbnail;
    public List<String> pdfs;
    public VimeoUrls urls;
    public String status;

    // Set by the app, not by the mapper.
    public String verticalId;
    public boolean isDownloading;
    /**
     * No range is enforced here, and a new item starts at 0.
     */
    public int progress;
}
