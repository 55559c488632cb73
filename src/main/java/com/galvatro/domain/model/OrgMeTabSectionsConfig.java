/*
 * Me-tab sections for profile, my groups and my content, using the same three types as
 * OrgMeTabContentConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabSectionsConfig implements Serializable {
    public OrgMeTabContentProfileConfig meTabSectionsProfile;
    public OrgMeTabContentGroupsConfig meTabSectionsMyGroups;
    public OrgMeTabMyContentConfig meTabSectionsMyContent;
}
