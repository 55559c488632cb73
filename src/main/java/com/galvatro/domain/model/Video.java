/*
 * Holds a video's URLs, ids, titles, thumbnail and site. The VIDEO_FORMAT strings are capitalized
 * as written, so equals matches only that exact casing, for example "Youtube" but not "YouTube".
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Video implements Serializable {

    public static final String VIDEO_FORMAT_YOUTUBE = "Youtube";
    public static final String VIDEO_FORMAT_VIMEO = "Vimeo";
    public static final String VIDEO_FORMAT_BRIGHTCOVE = "Brightcove";

    public String youtubeId;
    public String videoUrl;
    public String url;
    public String description;
    public String title;
    public String id;
    public String source;
    public String youtubeTitle;
    public String thumbnail;
    public String site;
    public String imageUrl;
}
