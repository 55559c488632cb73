/*
 * Request data naming a module by its id and type, together with a state.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseBlockStatusParameter implements Serializable {
    public String moduleId;
    public String moduleType;
    public String state;
}
