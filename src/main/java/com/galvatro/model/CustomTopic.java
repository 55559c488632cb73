/*
 * A list of topic requests with an integer total.
 */
package com.galvatro.model;

import java.util.List;

public class CustomTopic {
    public List<CustomTopicItem> topicRequests;
    public int total;
}
