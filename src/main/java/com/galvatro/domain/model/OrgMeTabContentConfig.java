/*
 * Groups the me-tab content configs for profile, groups and my content, which are the same types
 * OrgMeTabSectionsConfig uses.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabContentConfig implements Serializable {
    public OrgMeTabContentProfileConfig profile;
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabMyContentConfig myContent;
}
