/*
 * Serializable holder for an author's id, name and thumbnail URL, filled through setters; each
 * field stays 0 or null until set.
 */
package com.media.controller;

import java.io.Serializable;

/**
 * The author of a media item, shown by the player.
 */
public class Artist implements Serializable {
    private int id;
    private String name;
    private String thumbnailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
