/*
 * Holds a list of completed-module strings as its only field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseCompleted implements Serializable {
    public List<String> completedModule;
}
