/*
 * Holds the label configs for forums, search, browser use, hiding the course instructor, and
 * sharing.
 */
package com.galvatro.model;

public class OrgSettingConfig {
    public OrgLabelMenuConfig forums;
    public OrgLabelMenuConfig search;
    public OrgLabelMenuConfig shouldUseBrowser;
    public OrgLabelMenuConfig hideCourseInstructor;
    public OrgLabelMenuConfig share;
}
