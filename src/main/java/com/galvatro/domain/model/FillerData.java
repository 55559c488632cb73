package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * One bar of the filler-word chart.
 */
public class FillerData implements Serializable {
    public String textLabel;
    public int textAppearanceCount;
    public int labelColor;
}
