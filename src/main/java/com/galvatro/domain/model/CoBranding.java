/*
 * Co-branding switch plus organization logo, sub-brand image and team logo strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CoBranding implements Serializable {
    public boolean enabled;
    public String orgLogo;
    public String orgSubBrandImage;
    public String orgTeamLogo;
}
