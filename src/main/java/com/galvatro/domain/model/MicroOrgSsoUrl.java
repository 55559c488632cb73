/*
 * A company PIN with its SSO URL and origin URL; OrgCustomizationValue.details lists these
 * entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroOrgSsoUrl implements Serializable {
    public String companyPIN;
    public String url;
    public String originURL;
}
