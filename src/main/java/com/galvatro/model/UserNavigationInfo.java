/*
 * Holds co-branding settings in a nested class: an enabled flag plus the org logo, sub-brand image
 * and team logo strings.
 */
package com.galvatro.model;

public class UserNavigationInfo {
    public CoBranding coBranding;

    public static class CoBranding {
        public boolean enabled;
        public String orgLogo;
        public String orgSubBrandImage;
        public String orgTeamLogo;
    }
}
