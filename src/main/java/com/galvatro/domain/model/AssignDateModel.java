/*
 * Pairs a long date value with the label shown for it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AssignDateModel implements Serializable {
    public long dateInMillis;
    public String dateLabel;
}
