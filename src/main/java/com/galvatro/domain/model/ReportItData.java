/*
 * Pairs a label string with a value string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ReportItData implements Serializable {
    public String label;
    public String value;
}
