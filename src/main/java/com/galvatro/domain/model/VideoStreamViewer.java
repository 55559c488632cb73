/*
 * Serializable viewer data: a total count and a list of users.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class VideoStreamViewer implements Serializable {
    public int total;
    public List<User> users;
}
