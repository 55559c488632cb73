/*
 * Holds video stream entries as a list of Card.
 */
package com.galvatro.model;

import java.util.List;

public class DiscoverVideoStreamModel {
    public List<Card> videos;
}
