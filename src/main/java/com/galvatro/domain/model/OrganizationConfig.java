/*
 * One named organization config value together with a header background color string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrganizationConfig implements Serializable {
    public int id;
    public String name;
    public String value;
    public String headerBackgroundColor;
}
