/*
 * Assignments list; nothing here ties assignmentCount to the list's size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AssignmentCollection implements Serializable {
    public List<Assignment> assignments;
    public int assignmentCount;
}
