package com.galvatro.domain.model;

/**
 * Also used as a me-tab section entry, where its own label and visible flag apply.
 */
public class OrgMeTabContentProfileConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig profileScore;
    public OrgLabelMenuConfig pathwayBadges;
    public OrgLabelMenuConfig clcOverview;
    public OrgLabelMenuConfig clcBadges;
}
