/*
 * Serializable live video stream: ids, name, status, start time as text, image, playback and
 * publish URLs, and a recording.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VideoStream implements Serializable {
    public int id;
    public String uuid;
    public String name;
    public String status;
    public String startTime;
    public String imageUrl;
    public String playbackUrl;
    public String publishUrl;
    public Record recording;
}
