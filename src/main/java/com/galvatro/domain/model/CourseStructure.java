/*
 * The root of the course tree, reached from Course.courseStructure, holding the CourseChapter
 * list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseStructure implements Serializable {
    public String id;
    public String name;
    public boolean graded;
    public String studentViewUrl;
    public List<CourseChapter> chapters;
}
