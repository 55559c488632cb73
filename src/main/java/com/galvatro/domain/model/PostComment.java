/*
 * Comment text together with the ids of its attached files.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostComment implements Serializable {
    public String message;
    public List<Integer> file_ids;
}
