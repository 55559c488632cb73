/*
 * Wraps one PathwayWebBadgeConfig under the field of the same name.
 */
package com.galvatro.model;

public class PathwayBadgeConfig {
    public PathwayWebBadgeConfig pathwayWebBadgeConfig;
}
