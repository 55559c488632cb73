package com.galvatro.domain.model;

/**
 * Also used as a me-tab section entry, where its own label and visible flag apply.
 */
public class OrgMeTabContentGroupsConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig myGroups;
}
