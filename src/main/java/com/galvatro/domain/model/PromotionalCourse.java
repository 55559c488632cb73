/*
 * A promotional course offering, listed in SearchPromotionalCourse.offerings, with dates,
 * duration, fee data, a student count, an enroll flag and instructors.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PromotionalCourse implements Serializable {
    public int id;
    public String name;
    public String description;
    public String startDate;
    public String endDate;
    public String duration;
    public String imageUrl;
    public String taughtBy;
    /**
     * feeRequired and fee are separate fields, and this class does not tie one to the other.
     */
    public boolean feeRequired;
    public int studentsCount;
    public Fee fee;
    public boolean enroll;
    public List<Instructor> instructors;
    /**
     * Set only on list rows built locally, e.g. the loading row.
     */
    public String type;
}
