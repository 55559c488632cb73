/*
 * Gson model of an organization: identity, branding and domain data, onboarding options, readable
 * card types, single sign-on entries and configuration entries.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Organization {
    public int id;
    public String description;
    public String bannerUrl;
    public String hostName;
    public String name;
    public String homePage;
    public String imageUrl;
    public String customDomain;
    public boolean memberPay;
    public OnBoardingOptions onboardingOptions;
    public List<String> readableCardTypes;
    public String eclUrl;
    /**
     * The JSON key is ssos.
     */
    @SerializedName("ssos")
    public List<SingleSignOns> singleSignOns;
    public String coBrandingLogo;
    public List<OrganizationConfig> configs;
}
