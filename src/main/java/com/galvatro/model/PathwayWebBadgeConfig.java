/*
 * A single boolean switch for pathway badges, which is false when absent.
 */
package com.galvatro.model;

public class PathwayWebBadgeConfig {
    public boolean pathwayBadgings;
}
