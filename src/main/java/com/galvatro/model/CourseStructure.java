/*
 * Root of the course tree: chapters, then sequentials, verticals and content items.
 */
package com.galvatro.model;

import java.util.List;

public class CourseStructure {
    public String id;
    public String name;
    public boolean graded;
    public String studentViewUrl;
    public List<CourseChapter> chapters;
}
