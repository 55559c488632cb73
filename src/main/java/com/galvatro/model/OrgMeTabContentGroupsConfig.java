package com.galvatro.model;

public class OrgMeTabContentGroupsConfig {
    public OrgLabelMenuConfig meTabContentMyGroups;
}
