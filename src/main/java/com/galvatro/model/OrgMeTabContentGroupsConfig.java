/*
 * Extends a label config with one nested config for my groups.
 */
package com.galvatro.model;

public class OrgMeTabContentGroupsConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig meTabContentMyGroups;
}
