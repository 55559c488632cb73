/*
 * The root of organization customization: a version string, the mobile config tree, custom
 * discover and feed tabs, a default Topic list, and SSO detail entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgCustomizationValue implements Serializable {
    public String version;
    public OrgCustomizationMobileConfig mobile;
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;
    public List<OrgLabelMenuConfig> orgFeedCustomTab;
    public List<Topic> defaults;
    public List<MicroOrgSsoUrl> details;
}
