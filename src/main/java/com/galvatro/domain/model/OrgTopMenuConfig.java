/*
 * Top menu entries, with one OrgLabelMenuConfig each for home, discover, create, learn, me and
 * channels.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgTopMenuConfig implements Serializable {
    public OrgLabelMenuConfig home;
    public OrgLabelMenuConfig discover;
    public OrgLabelMenuConfig create;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig me;
    public OrgLabelMenuConfig channels;
}
