/*
 * Chapter level of the course tree; it holds sequentials, which hold verticals.
 */
package com.galvatro.model;

import java.util.List;

public class CourseChapter {
    public String id;
    public String name;
    public boolean graded;
    public String studentViewUrl;
    public List<CourseSequential> sequentials;
}
