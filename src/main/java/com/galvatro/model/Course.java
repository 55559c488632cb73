/*
 * A course's title, description, organization, link, image and start date, with its instructors,
 * structure tree and lectures.
 */
package com.galvatro.model;

import java.util.List;

public class Course {
    public int id;
    public String courseTitle;
    public String courseDescription;
    public String courseOrganization;
    public String courseWebsiteUrl;
    public String courseImage;
    public String startDate;
    public List<Instructor> instructors;
    public CourseStructure courseStructure;
    public List<Lecture> lectures;
}
