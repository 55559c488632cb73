/*
 * Holds one completion's completable id and type, its state, its topics and a content rating item.
 */
package com.galvatro.model;

import java.util.List;

public class UserContentCompletion {
    public String completable_id;
    public String completable_type;
    public String state;
    public List<String> topics;
    public ContentRatingItem contentRatingItem;
}
