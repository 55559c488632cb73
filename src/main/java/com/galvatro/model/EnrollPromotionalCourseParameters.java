package com.galvatro.model;

public class EnrollPromotionalCourseParameters {
    public String email;
    public String firstName;
    public String lastName;
}
