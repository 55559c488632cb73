/*
 * Extends a label config with nested configs for the profile score, the pathway badges, and the
 * Clc overview and Clc badges.
 */
package com.galvatro.model;

public class OrgMeTabContentProfileConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig meTabContentProfileScore;
    public OrgLabelMenuConfig meTabContentPathwayBadges;
    public OrgLabelMenuConfig meTabContentClcOverview;
    public OrgLabelMenuConfig meTabContentClcBadges;
}
