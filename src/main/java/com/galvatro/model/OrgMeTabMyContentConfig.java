/*
 * Extends a label config with one nested OrgLabelMenuConfig per my-content entry: smartbites,
 * livestreams, pathways, journeys, pitches, shared with me, shared with team, private, completed
 * and channels. Both OrgMeTabContentConfig and OrgMeTabSectionsConfig reuse this type.
 */
package com.galvatro.model;

public class OrgMeTabMyContentConfig extends OrgLabelMenuConfig {
    public OrgLabelMenuConfig meTabMyContentMySmartbites;
    public OrgLabelMenuConfig meTabMyContentMyLivestreams;
    public OrgLabelMenuConfig meTabMyContentMyPathways;
    public OrgLabelMenuConfig meTabMyContentMyJourneys;
    public OrgLabelMenuConfig meTabMyContentMyPitches;
    public OrgLabelMenuConfig meTabMyContentSharedWithMe;
    public OrgLabelMenuConfig meTabMyContentSharedWithTeam;
    public OrgLabelMenuConfig meTabMyContentMyPrivate;
    public OrgLabelMenuConfig meTabMyContentMyCompleted;
    public OrgLabelMenuConfig meTabMyContentMyChannels;
}
