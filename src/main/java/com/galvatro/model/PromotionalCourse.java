/*
 * Holds a promotional course: its id, name and description, start and end dates, duration, image,
 * taught-by text, fee flag and Fee, student count, enrollment flag and list of instructors.
 */
package com.galvatro.model;

import java.util.List;

public class PromotionalCourse {
    public int id;
    public String name;
    public String description;
    public String startDate;
    public String endDate;
    public String duration;
    public String imageUrl;
    public String taughtBy;
    public boolean feeRequired;
    public int studentsCount;
    public Fee fee;
    public boolean isUserEnrolled;
    public List<Instructor> instructors;
}
