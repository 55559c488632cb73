/*
 * Serializable record of one media item: identity, name, image and URL, integer codes for URL type
 * and type, length as a number and as display text, progress, and its Artist. Artist is
 * Serializable too, so a whole item can be serialized with its author. mediaState and
 * playBackSpeed are public fields with no accessors and are null until assigned.
 */
package com.media.controller;

import java.io.Serializable;

/**
 * One item of the media player's queue: an audio or video card with its playback state.
 */
public class Media implements Serializable {

    public enum MediaState {
        STARTED, PLAYING, PAUSED, ENDED, INTERRUPTED
    }

    /**
     * The constants hold no numeric rate; the multiplier appears only in each name.
     */
    public enum PlayBackSpeed {
        PLAYBACK_SPEED_1_X, PLAYBACK_SPEED_1_25_X, PLAYBACK_SPEED_1_5_X
    }

    public MediaState mediaState;
    public PlayBackSpeed playBackSpeed;

    private String id;
    private String name;
    private String image;
    private String url;
    /**
     * Both codes are plain ints, and this class defines no constants for their values.
     */
    private int urlType;
    private int type;
    private long length;
    private String lengthText;
    private int progress;
    private Artist artist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getLengthText() {
        return lengthText;
    }

    public void setLengthText(String lengthText) {
        this.lengthText = lengthText;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }
}
