/*
 * Me-tab stats entries, each an OrgLabelMenuConfig: following, followers, career advisor,
 * leaderboard, expertise, interest and smartbite score.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabStatesConfig implements Serializable {
    public OrgLabelMenuConfig meTabStatsFollowing;
    public OrgLabelMenuConfig meTabStatsFollowers;
    public OrgLabelMenuConfig meCareerAdvisor;
    public OrgLabelMenuConfig meLeaderboard;
    public OrgLabelMenuConfig meExpertise;
    public OrgLabelMenuConfig meInterest;
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;
}
