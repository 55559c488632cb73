/*
 * Leaf of the course tree, under CourseVertical; video fields, PDF links and Vimeo urls sit beside
 * id, type and status.
 */
package com.galvatro.model;

import java.util.List;

public class CourseContentItem {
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
}
