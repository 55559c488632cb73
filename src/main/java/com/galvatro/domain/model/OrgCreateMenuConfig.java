/*
 * Create-menu entries, each an OrgLabelMenuConfig: livestream, perfectYourPitch, createSmartbite
 * and ama.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCreateMenuConfig implements Serializable {
    public OrgLabelMenuConfig livestream;
    public OrgLabelMenuConfig perfectYourPitch;
    public OrgLabelMenuConfig createSmartbite;
    public OrgLabelMenuConfig ama;
}
