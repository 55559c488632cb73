/*
 * A calculated duration together with its preformatted string form.
 */
package com.galvatro.model;

public class EclDurationMetaData {
    /**
     * In seconds.
     */
    public int calculatedDuration;
    public String calculatedDurationString;
}
