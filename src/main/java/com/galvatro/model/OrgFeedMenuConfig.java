/*
 * Holds one OrgLabelMenuConfig per feed section, from today's learning through to my assignments.
 */
package com.galvatro.model;

public class OrgFeedMenuConfig {
    public OrgLabelMenuConfig todaysLearning;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig featured;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig myAssignments;
}
