/*
 * A list of assignments together with an integer assignment count.
 */
package com.galvatro.model;

import java.util.List;

public class AssignmentCollection {
    public List<Assignment> assignments;
    public int assignmentCount;
}
