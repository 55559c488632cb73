/*
 * Discover entries, each an OrgLabelMenuConfig: users, channels, videos, courses, featured
 * providers, pathways and trending.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgDiscoverMenuConfig implements Serializable {
    public OrgLabelMenuConfig users;
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig videos;
    public OrgLabelMenuConfig courses;
    public OrgLabelMenuConfig featuredProviders;
    public OrgLabelMenuConfig pathways;
    public OrgLabelMenuConfig trending;
}
