/*
 * Holds the label configs for the header background color and the header icon color.
 */
package com.galvatro.model;

public class OrgHeaderConfig {
    public OrgLabelMenuConfig headerBackgroundColor;
    public OrgLabelMenuConfig headerIconColor;
}
