/*
 * Record of one content item by id and type, with a uid, an integer status, and create and modify
 * timestamps.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OfflineContent implements Serializable {
    public String contentID;
    public String contentType;
    public int uid;
    public int status;
    public String createTimestamp;
    public String modifyTimestamp;
}
