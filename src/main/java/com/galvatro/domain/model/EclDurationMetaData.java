/*
 * Pairs a computed duration in seconds with its preformatted string form.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EclDurationMetaData implements Serializable {
    /**
     * In seconds.
     */
    public int calculatedDuration;
    public String calculatedDurationString;
}
