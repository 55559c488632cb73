/*
 * Wraps one Card under the field name queueable.
 */
package com.galvatro.model;

public class LearningQueueItem {
    public Card queueable;
}
