/*
 * A message plus an email address and a first and last name.
 */
package com.galvatro.model;

public class EnrollPromotionalCourseParameters {
    public String message;
    public String email;
    public String firstName;
    public String lastName;
}
