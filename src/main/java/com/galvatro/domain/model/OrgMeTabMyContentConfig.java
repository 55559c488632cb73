package com.galvatro.domain.model;

/**
 * Also used as a me-tab section entry, where its own label and visible flag apply.
 */
public class OrgMeTabMyContentConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig mySmartbites;
    public OrgLabelMenuConfig myLivestreams;
    public OrgLabelMenuConfig myPathways;
    public OrgLabelMenuConfig myJourneys;
    public OrgLabelMenuConfig myPitches;
    public OrgLabelMenuConfig sharedWithMeCard;
    public OrgLabelMenuConfig sharedWithTeamCard;
    public OrgLabelMenuConfig myPrivateCard;
    public OrgLabelMenuConfig myCompletedCard;
    public OrgLabelMenuConfig myChannels;
}
