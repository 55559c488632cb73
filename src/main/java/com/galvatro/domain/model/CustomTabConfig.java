/*
 * Holds the settings for one custom tab as public fields: a type string, label, id, url, an
 * integer icon and an integer index. The TYPE_ constants list lowercase tab-kind names.
 */
package com.galvatro.domain.model;

/**
 * Models class for Custom tab config in organization
 */
public class CustomTabConfig {
    /**
     * Every value here is lowercase, so a case-sensitive comparison must use exactly these
     * spellings.
     */
    public static final String TYPE_LEARN = "learn";
    public static final String TYPE_ME = "me";
    public static final String TYPE_HOME = "home";
    public static final String TYPE_DISCOVER = "discover";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_CREATE = "create";

    public String type;
    public String label;
    public String id;
    public String url;
    public int icon;
    public int index;
}
