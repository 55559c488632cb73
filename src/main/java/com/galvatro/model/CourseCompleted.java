/*
 * Lists completed modules as strings under completedModule.
 */
package com.galvatro.model;

import java.util.List;

public class CourseCompleted {
    public List<String> completedModule;
}
