package com.galvatro.domain.feature.learningqueue.event;

import com.galvatro.domain.model.Assignment;

/**
 * Either count (the number of new assignments, which reloads the list) or a single changed
 * assignment is set.
 */
public class SyncUserAssignmentsEvent {
    public int count;
    public Assignment assignment;
}
