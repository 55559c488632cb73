/*
 * Wraps a list of LearningQueueItem entries, each of which holds one card.
 */
package com.galvatro.model;

import java.util.List;

public class LearningQueueInnerModel {
    public List<LearningQueueItem> learningQueueItems;
}
