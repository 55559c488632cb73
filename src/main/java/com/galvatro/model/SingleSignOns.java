/*
 * Holds a single sign-on option's name, sso name, label, icon URL and its two authentication URLs.
 */
package com.galvatro.model;

public class SingleSignOns {
    public String name;
    public String ssoName;
    public String iconUrl;
    public String labelName;
    public String authenticationUrl;
    public String webAuthenticationUrl;
}
