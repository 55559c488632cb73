/*
 * Holds the email and the first and last name used to enroll in a promotional course.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EnrollPromotionalCourseParameters implements Serializable {
    public String email;
    public String firstName;
    public String lastName;
}
