/*
 * Pairs a SearchTopic, held in the field skill, with a level string.
 */
package com.galvatro.model;

public class PwcRecords {
    public SearchTopic skill;
    public String level;
}
