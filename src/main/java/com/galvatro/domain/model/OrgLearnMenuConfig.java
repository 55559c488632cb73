/*
 * Learn-tab entries for assignments, bookmarks and courses, each an OrgLabelMenuConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgLearnMenuConfig implements Serializable {
    public OrgLabelMenuConfig assignments;
    public OrgLabelMenuConfig bookmarks;
    public OrgLabelMenuConfig courses;
}
