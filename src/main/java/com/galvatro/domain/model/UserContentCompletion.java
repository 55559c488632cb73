/*
 * Completion state of one completable item, with topic strings and a rating; not Serializable.
 */
package com.galvatro.domain.model;

import java.util.List;

public class UserContentCompletion {
    public String completableId;
    public String completableType;
    public String state;
    public List<String> topics;
    public ContentRatingItem contentRatingItem;
}
