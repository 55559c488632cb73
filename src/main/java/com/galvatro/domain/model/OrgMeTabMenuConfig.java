/*
 * The me-tab config, reached from the mobile config and split into stats, content and sections.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabMenuConfig implements Serializable {
    public OrgMeTabStatesConfig meTabStats;
    public OrgMeTabContentConfig meTabContent;
    public OrgMeTabSectionsConfig meTabSections;
}
