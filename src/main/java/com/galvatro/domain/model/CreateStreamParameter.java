package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Class used for creating Stream request
 */
public class CreateStreamParameter implements Serializable {
    /**
     * Serializing fails unless the Record held in recording is serializable too.
     */
    public String uuid;
    public String status;
    public Record recording;
    public String startTime;
}
