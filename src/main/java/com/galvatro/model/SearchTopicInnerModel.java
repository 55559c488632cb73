/*
 * Wraps a list of SearchTopic entries under the field topics.
 */
package com.galvatro.model;

import java.util.List;

public class SearchTopicInnerModel {
    public List<SearchTopic> topics;
}
