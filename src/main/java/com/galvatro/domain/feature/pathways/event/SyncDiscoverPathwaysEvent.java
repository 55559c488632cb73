package com.galvatro.domain.feature.pathways.event;

/**
 * count is the number of cards the sync saved.
 */
public class SyncDiscoverPathwaysEvent {
    public int count;
}
