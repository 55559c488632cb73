/*
 * A titled lecture with its Video and Statics lists.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Lecture implements Serializable {
    public String lectureTitle;
    public List<Video> videos;
    public List<Statics> statics;
}
