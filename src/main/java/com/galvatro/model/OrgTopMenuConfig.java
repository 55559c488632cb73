/*
 * Holds one OrgLabelMenuConfig per top-menu entry: home, discover, create, learn, me and channels.
 */
package com.galvatro.model;

public class OrgTopMenuConfig {
    public OrgLabelMenuConfig home;
    public OrgLabelMenuConfig discover;
    public OrgLabelMenuConfig create;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig me;
    public OrgLabelMenuConfig channels;
}
