/*
 * Carries one last_module_id string, the same single field that LastAccessedCourseItem has.
 */
package com.galvatro.model;

public class LastAccessedCourseItemParameter {
    public String last_module_id;
}
