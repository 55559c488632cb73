/*
 * Holds the header background and icon colors, each kept in an OrgLabelMenuConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgHeaderConfig implements Serializable {
    public OrgLabelMenuConfig headerBackgroundColor;
    public OrgLabelMenuConfig headerIconColor;
}
