/*
 * Holds the single state string sent to update an assignment.
 */
package com.galvatro.model;

public class UpdateAssignmentParameter {
    public String state;
}
