/*
 * Holds a company PIN with a URL and an origin URL; OrgCustomizationValue keeps a list of these as
 * details.
 */
package com.galvatro.model;

public class MicroOrgSsoUrl {
    public String companyPIN;
    public String url;
    public String originURL;
}
