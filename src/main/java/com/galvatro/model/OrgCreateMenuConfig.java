/*
 * Holds one OrgLabelMenuConfig for each of the four create-menu entries.
 */
package com.galvatro.model;

public class OrgCreateMenuConfig {
    public OrgLabelMenuConfig livestream;
    public OrgLabelMenuConfig perfectYourPitch;
    public OrgLabelMenuConfig createSmartbite;
    public OrgLabelMenuConfig ama;
}
