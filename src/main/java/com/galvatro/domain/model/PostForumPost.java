/*
 * Data for a new forum post: group id, title, message, type and attached file ids.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostForumPost implements Serializable {
    public int group_id;
    public String title;
    public String message;
    public String type;
    public List<Integer> file_ids;
}
