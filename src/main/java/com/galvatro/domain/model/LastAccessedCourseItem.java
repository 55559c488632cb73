/*
 * Holds the id of the module last visited in a course.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LastAccessedCourseItem implements Serializable {
    public String lastVisitedModuleId;
}
