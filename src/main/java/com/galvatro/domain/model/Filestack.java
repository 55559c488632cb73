/*
 * Serializable record of a file stored through Filestack: handle, URL, thumbnail, name, MIME type,
 * status, source and size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Filestack implements Serializable {
    public static final String STORED = "Stored";
    /**
     * Ends with a slash, so a handle can be appended directly to build a CDN URL.
     */
    public static final String FILE_STACK_BASE_URL = "https://cdn.filestackcontent.com/";
    public static final String LOCAL_FILE_SYSTEM = "local_file_system";
    public String handle;
    public String url;
    public String thumbnailUrl;
    public String filename;
    public String mimetype;
    public String status;
    public String source;
    public long size;
}
