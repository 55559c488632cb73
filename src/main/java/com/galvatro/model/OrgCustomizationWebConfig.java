/*
 * Web customization settings read from the keys leftRail, mandatoryFields and pathways, plus
 * badgings, which is matched by its field name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgCustomizationWebConfig {

    @SerializedName("leftRail")
    public LeftRailFields leftRail;

    @SerializedName("mandatoryFields")
    public OrgMandatoryFields orgMandatoryFields;

    @SerializedName("pathways")
    public PathwayCompletionConfig pathwayCompletionConfig;

    public PathwayBadgeConfig badgings;
}
