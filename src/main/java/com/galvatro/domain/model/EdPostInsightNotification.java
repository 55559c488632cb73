package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Content shared into the app (ACTION_SEND): text keeps title and message, an image keeps
 * imagePath. type is the shared MIME type.
 */
public class EdPostInsightNotification implements Serializable {
    public int id;
    public String action;
    public String type;
    public String title;
    public String message;
    public String imagePath;
}
