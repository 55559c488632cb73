/*
 * Holds a comment message together with the ids of the attached files.
 */
package com.galvatro.model;

import java.util.List;

public class PostComment {
    public String message;
    public List<Integer> file_ids;
}
