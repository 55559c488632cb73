/*
 * Serializable topic record: its own id, label, name, image and description, the domain it belongs
 * to, a level, type, two flags and a list of cards.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {
    public String topicId;
    public String topicLabel;
    public String topicName;
    public String topicImageUrl;
    public String topicDescription;
    public String domainId;
    public String domainLabel;
    public String domainName;
    /**
     * Numeric text, e.g. a skill level parsed with Float.parseFloat.
     */
    public String level;
    public String type;
    public boolean isCustomTopic;
    public boolean selected;
    /**
     * Null unless set, since no list is created by default.
     */
    public List<Card> results;
}
