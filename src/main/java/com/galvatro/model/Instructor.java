/*
 * Holds one instructor's name and image; PromotionalCourse keeps a list of these.
 */
package com.galvatro.model;

public class Instructor {
    public String name;
    public String image;
}
