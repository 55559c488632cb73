/*
 * Holds a topic's id, label, name and image URL, and a nested class with its domain's id, label
 * and name.
 */
package com.galvatro.model;

public class SearchTopic {
    public String topicId;
    public String topicLabel;
    public String topicName;
    public String imageUrl;
    public Domain domain;

    public static class Domain {
        public String domainId;
        public String domainLabel;
        public String domainName;
    }
}
