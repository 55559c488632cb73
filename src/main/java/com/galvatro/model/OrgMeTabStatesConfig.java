/*
 * Holds one OrgLabelMenuConfig per me-tab stat: following, followers, career advisor, leaderboard,
 * expertise, interest and smartbite score.
 */
package com.galvatro.model;

public class OrgMeTabStatesConfig {
    public OrgLabelMenuConfig meTabStatsFollowing;
    public OrgLabelMenuConfig meTabStatsFollowers;
    public OrgLabelMenuConfig meTabStatsCareerAdvisor;
    public OrgLabelMenuConfig meTabStatsLeaderboard;
    public OrgLabelMenuConfig meTabStatsExpertise;
    public OrgLabelMenuConfig meTabStatsInterest;
    public OrgLabelMenuConfig meTabStatsSmartbiteScore;
}
