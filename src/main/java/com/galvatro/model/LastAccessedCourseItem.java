/*
 * Holds one last_module_id string, the same single field that LastAccessedCourseItemParameter has.
 */
package com.galvatro.model;

public class LastAccessedCourseItem {
    public String last_module_id;
}
