package com.galvatro.domain.model;

import java.io.Serializable;

public class DownloadableCourseContentItem implements Serializable {
    public int courseId;
    public String courseContentItemId;
    public String courseContentName;
    public String type;
    public String url;
    public String downloadStatus;
    /**
     * Percent done; -1 marks a failed or cancelled download.
     */
    public int progress;
}
