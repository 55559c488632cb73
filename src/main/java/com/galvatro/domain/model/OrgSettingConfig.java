/*
 * Settings switches, each an OrgLabelMenuConfig: forums, search, browser use, hiding course
 * instructors, and share.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgSettingConfig implements Serializable {
    public OrgLabelMenuConfig forums;
    public OrgLabelMenuConfig search;
    public OrgLabelMenuConfig shouldUseBrowser;
    public OrgLabelMenuConfig hideCourseInstructor;
    public OrgLabelMenuConfig share;
}
