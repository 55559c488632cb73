/*
 * One organization configuration entry, holding a raw name and value pair plus typed slots for
 * settings such as privacy links, topic limits and customization.
 */
package com.galvatro.model;

public class OrganizationConfig {

    public int id;
    public String name;
    public String value;
    /**
     * None of these fields carry annotations. When a field is absent from input, Gson leaves
     * booleans false and objects null.
     */
    public boolean showCreatorInCard;
    public boolean isContentReportingEnabled;
    public boolean isCuratedViewEnableForChannel;
    public boolean isEnableSelfSignUp;
    public boolean isVideoAutoPlayEnabled;
    public boolean hideProvider;
    public boolean isEnableSkillPassport;
    public boolean isCreatePrivateCardByDefault;
    public String headerBackgroundColor;
    public OrgPrivacyOptions orgPrivacyOptions;
    public TaxonomyDomain taxonomyDomain;
    public OnBoardingTopicLimit onBoardingTopicLimit;

    public OrgCustomizationValue orgCustomizationValue;

    public OnBoardingMicroServiceConfig onBoardingMicroServiceConfig;

}
