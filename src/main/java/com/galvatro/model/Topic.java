/*
 * Holds a topic's id, label, name, image URL and description, its domain's id, label and name, and
 * a level.
 */
package com.galvatro.model;

public class Topic {
    public String topicId;
    public String topicLabel;
    public String topicName;
    public String topicImageUrl;
    public String topicDescription;
    public String domainId;
    public String domainLabel;
    public String domainName;
    public String level;
}
