/*
 * Groups the me-tab content configs for the profile, the groups and my content.
 */
package com.galvatro.model;

public class OrgMeTabContentConfig {
    public OrgMeTabContentProfileConfig profile;
    public OrgMeTabContentGroupsConfig groups;
    public OrgMeTabMyContentConfig myContent;
}
