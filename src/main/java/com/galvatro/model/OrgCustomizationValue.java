/*
 * Collects an organization's customization in one object. It holds a version string, the feed and
 * discover menu configs, and a nested mobile config made of the top, create, learn, me-tab,
 * settings and header menus. It also holds a web config, the default topics, the MicroOrgSsoUrl
 * details and two lists of custom tabs.
 */
package com.galvatro.model;

import java.util.List;

public class OrgCustomizationValue {
    public String version;
    public OrgFeedMenuConfig feed;
    public OrgDiscoverMenuConfig discover;
    public MobileConfig mobile;
    public OrgCustomizationWebConfig web;
    public List<Topic> defaults;
    public List<MicroOrgSsoUrl> details;
    /**
     * Filled by OrganizationTypeAdapter from the discover and feed entries.
     */
    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;
    public List<OrgLabelMenuConfig> orgFeedCustomTab;

    public static class MobileConfig {
        public OrgTopMenuConfig topMenu;
        public OrgCreateMenuConfig create;
        public OrgLearnMenuConfig learn;
        public OrgMeTabMenuConfig meTabV2;
        public OrgSettingConfig settings;
        public OrgHeaderConfig header;
    }
}
