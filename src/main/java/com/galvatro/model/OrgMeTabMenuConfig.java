/*
 * Groups the three me-tab configs: stats, content and sections.
 */
package com.galvatro.model;

public class OrgMeTabMenuConfig {
    public OrgMeTabStatesConfig meTabStats;
    public OrgMeTabContentConfig meTabContent;
    public OrgMeTabSectionsConfig meTabSections;
}
