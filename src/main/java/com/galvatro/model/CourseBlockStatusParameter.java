/*
 * A module id and type, with a state string.
 */
package com.galvatro.model;

public class CourseBlockStatusParameter {
    public String moduleId;
    public String moduleType;
    public String state;
}
