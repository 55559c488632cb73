/*
 * Holds a forum post's group id, title, message, type and attached file ids.
 */
package com.galvatro.model;

import java.util.List;

public class PostForumPost {
    public int group_id;
    public String title;
    public String message;
    public String type;
    public List<Integer> file_ids;
}
