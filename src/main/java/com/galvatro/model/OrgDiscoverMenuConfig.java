/*
 * Holds one OrgLabelMenuConfig per discover section: users, channels, videos, courses, featured
 * providers, pathways and trending.
 */
package com.galvatro.model;

public class OrgDiscoverMenuConfig {
    public OrgLabelMenuConfig users;
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig videos;
    public OrgLabelMenuConfig courses;
    public OrgLabelMenuConfig featuredProviders;
    public OrgLabelMenuConfig pathways;
    public OrgLabelMenuConfig trending;
}
