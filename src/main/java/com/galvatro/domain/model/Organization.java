/*
 * Holds an organization's settings as a plain serializable record whose public fields are set and
 * read directly, with Gson annotations shaping how two of them map to JSON. Static strings at the
 * top hold fixed text, such as the "com" and "eu" domain strings and the "all", "not" and "none"
 * values paired with the allowed-email-domains key. Boolean fields default to false and list or
 * object fields to null until something fills them.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Organization implements Serializable {
    public static String ENABLED_BIA = "enabled_bia";
    public static String ORG_CONFIG_LEADERBOARD = "leaderboard";
    public static String ORG_DOMAIN_COM_STR = "com";
    public static String ORG_DOMAIN_EU_STR = "eu";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING = "acceptancePromptEnabled";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE = "acceptancePromptMessage";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN = "acceptancePromptEnabledForLogin";

    /**
     * The key text sits next to its three allowed-value strings; String.equals against any of them
     * is case sensitive, so "All" would not match "all".
     */
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS = "allowedemaildomains";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL = "all";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT = "not";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE = "none";

    public static String DISABLE_USER_SEARCH = "disable_user_search";

    public static String ORG_WALLET_ENABLE = "wallet";

    public static String ORG_ENABLE_SMART_CARD_PRICE_FIELD = "enable_smart_card_price_field";

    public static String ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL = "enable_only_team_users_on_people_carousel";



    public int id;

    public String name;

    public String description;

    public String coBrandingLogo;

    /**
     * A single String, unlike the list fields below, so any several domains it carries live in one
     * text value.
     */
    public String allowedEmailDomains;

    /**
     * Gson accepts either hostName or host_name when reading and writes hostName; if a JSON object
     * holds both keys, the one read last wins.
     */
    @SerializedName(value = "hostName", alternate = "host_name")
    public String hostName;

    public boolean isCreatePrivateCardByDefault;

    public TaxonomyDomain taxonomyDomain;

    public String bannerUrl;

    public boolean isEnableSelfSignUp;

    public boolean isPathwayBadgeOptionEnabled;

    /**
     * Read from imageUrl or photo and always written back as imageUrl, so output JSON never
     * carries photo.
     */
    @SerializedName(value = "imageUrl", alternate = "photo")
    public String imageUrl;

    public boolean hideProvider;

    public boolean isCuratedViewEnableForChannel;

    public String homePage;

    public String eclUrl;

    public String version;

    public String customDomain;

    public boolean memberPay;

    public PathwayCompletionState pathwayCompletionState;

    public MicroServiceSkillsScreen microServiceSkillsScreen;

    public List<String> readableCardTypes;

    public boolean showCreatorInCard;

    public boolean isVideoAutoPlayEnabled;

    public boolean isContentReportingEnabled;

    public boolean isEnableSkillPassport;

    /**
     * A separate boolean from the ENABLED_BIA string above; setting one does not change the other.
     */
    public boolean enabledBIA;

    public boolean enableTeamActivity;

    public boolean enableSmartCardPriceField;

    public boolean wallet;

    public List<Topic> defaultTopics;

    public List<SingleSignOns> singleSignOns;

    public List<OrganizationConfig> configs;

    public MandatoryFieldsConfig mandatoryFieldsConfig;

    public List<MicroOrgSsoUrl> microOrgSsoUrlList;

    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;

    public List<OrgLabelMenuConfig> orgFeedCustomTab;

    public OnBoardingOptions onBoardingOptions;

    public OnBoardingTopicLimit onBoardingTopicLimit;

    public OrgCustomizationMobileConfig mobile;

    public OrgPrivacyOptions orgPrivacyOptions;

}
