package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * A simple object which describes a calender notification.
 */
public class EdCalenderNotification implements Serializable {

    /**
     * Absent values leave title and message null and id and type 0.
     */
    public String title;
    public String message;
    public int id;
    public int type;
}
