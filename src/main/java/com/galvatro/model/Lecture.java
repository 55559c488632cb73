/*
 * Holds a lecture title together with its lists of Video and Statics entries.
 */
package com.galvatro.model;

import java.util.List;

public class Lecture {
    public String lectureTitle;
    public List<Video> videos;
    public List<Statics> statics;
}
