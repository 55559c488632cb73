/*
 * Groups the me-tab section configs and reuses the profile, groups and my-content config types for
 * them.
 */
package com.galvatro.model;

public class OrgMeTabSectionsConfig {
    public OrgMeTabContentProfileConfig meTabSectionsProfile;
    public OrgMeTabContentGroupsConfig meTabSectionsMyGroups;
    public OrgMeTabMyContentConfig meTabSectionsMyContent;
}
