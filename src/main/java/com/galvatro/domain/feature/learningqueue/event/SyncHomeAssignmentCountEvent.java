/*
 * Event carrying one assignment count for home; it defaults to zero.
 */
package com.galvatro.domain.feature.learningqueue.event;

public class SyncHomeAssignmentCountEvent {
    public int assignmentCount;
}
