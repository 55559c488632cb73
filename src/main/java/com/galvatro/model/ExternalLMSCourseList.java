/*
 * Wraps a list of ExternalLMSCourseItem under the field data.
 */
package com.galvatro.model;

import java.util.List;

public class ExternalLMSCourseList {
    public List<ExternalLMSCourseItem> data;
}
