package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CreateStreamParameter {

    /**
     * Unique identifier of the video stream
     */
    public String uuid;
    /**
     * Recording of the live stream
     */
    public Record recording;
    /**
     * State of the live stream
     */
    public String status;


    /**
     * start time of live stream
     */
    @SerializedName("start_time")
    public String startTime;
}
