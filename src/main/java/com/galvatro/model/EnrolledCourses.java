/*
 * Current courses sit at the top level; the enrolled, completed and teaching lists are nested one
 * level down in Offerings.
 */
package com.galvatro.model;

import java.util.List;

public class EnrolledCourses {
    public List<PromotionalCourse> currentCourses;
    public Offerings offerings;

    public static class Offerings {
        public List<PromotionalCourse> enrolledCourses;
        public List<PromotionalCourse> completedCourses;
        public List<PromotionalCourse> teachingCourses;
    }
}
