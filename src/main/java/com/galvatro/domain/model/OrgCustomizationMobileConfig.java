/*
 * The mobile branch of OrgCustomizationValue, which splits organization customization into top
 * menu, feed, discover, create, learn, me tab, settings and header configs.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCustomizationMobileConfig implements Serializable {
    public OrgTopMenuConfig topMenu;
    public OrgFeedMenuConfig feed;
    public OrgDiscoverMenuConfig discover;
    public OrgCreateMenuConfig create;
    public OrgLearnMenuConfig learn;
    public OrgMeTabMenuConfig meTabV2;
    public OrgSettingConfig settings;
    public OrgHeaderConfig header;
}
