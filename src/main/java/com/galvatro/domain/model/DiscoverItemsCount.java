/*
 * Per-category counts of discover items: users, pathways, video streams, courses, channels,
 * suggested users, journeys and smart cards; each count defaults to 0.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DiscoverItemsCount implements Serializable {
    public int totalUsersCount;
    public int pathwaysCount;
    public int videoStreamsCount;
    public int coursesCount;
    public int channelsCount;
    public int suggestedUsersCount;
    public int totalSuggestedUsersCount;
    public int journeyCount;
    public int smarCardCount;
}
