/*
 * Base course fields with id, name, dates and URLs; Course extends this class and inherits id,
 * name and startDate from it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ExternalCourse implements Serializable {
    public int id;
    public String name;
    public String description;
    public String images;
    public String url;
    public String startDate;
    public String endDate;
}
