/*
 * Holds a single int field with the assignment count.
 */
package com.galvatro.model;

public class NewAssignmentCount {
    public int assignmentCount;
}
