/*
 * Wraps a list of TeamActivityItem entries under the field activityStreams.
 */
package com.galvatro.model;

import java.util.List;

public class TeamActivity {
    public List<TeamActivityItem> activityStreams;
}
