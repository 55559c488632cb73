/*
 * Describes one sign-on option: its name, label, icon and separate authentication URLs for app and
 * web.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SingleSignOns implements Serializable {

    public String name;
    public String ssoName;
    public String iconUrl;
    public String labelName;
    public String authenticationUrl;
    public String webAuthenticationUrl;

    /**
     * Fixed sign-on name strings; parsed values are distinct String objects, so compare with
     * equals rather than ==.
     */
    public static final String ORG_OAUTH_STRING = "org_oauth";
    public static final String LXP_OAUTH_STRING = "lxp_oauth";
    public static final String SSO_NAME_EMAIL = "email";
}
