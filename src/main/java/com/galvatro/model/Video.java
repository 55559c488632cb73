/*
 * Holds a video's id, title, source and thumbnail, its YouTube id and title, and its video and
 * image URLs.
 */
package com.galvatro.model;

public class Video {
    public String id;
    public String title;
    public String source;
    public String thumbnail;
    public String youtubeId;
    public String youtubeTitle;
    public String videoUrl;
    public String imageUrl;
}
