/*
 * Describes one menu or carousel entry from organization configuration, read by Gson. It also
 * holds string constants naming configuration keys and values that other code looks up. The
 * constants are static, and Gson skips static fields by default, so they never appear in a
 * serialized entry.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * topMenu configuration
 */
public class OrgLabelMenuConfig {

    /**
     * Config key names. Most use snake_case, but ENABLE_VIDEO_AUTO_PLAY uses hyphens, so copy each
     * exactly when matching server keys.
     */
    public static String ENABLE_SELF_SIGN_UP = "enable_self_signup";
    public static String CREATE_PRIVATE_CARD_BY_DEFAULT = "create_private_card_by_default";
    public static String ENABLE_SKILL_PASSPORT = "enable_skill_passport";
    public static String ENABLE_VIDEO_AUTO_PLAY = "enable-video-auto-play";
    public static String REPORTING_CONTENT = "reporting_content";
    public static String SHOW_CREATOR_IN_CARD = "show_creator_in_card";
    public static String SHOW_CURATOR_IN_CHANNEL = "show_curator";
    public static String HIDE_PROVIDER = "hide_provider";
    /**
     * Keys for the custom CSS, config and style sections and their header and background color
     * entries.
     */
    public static String ORG_CUSTOM_CSS_STYLE = "lxpCustomCSS";
    public static String ORG_KEY_CONFIG = "configs";
    public static String ORG_KEY_STYLES = "styles";
    public static String ORG_KEY_HEADER = "header";
    public static String ORG_KEY_HEADER_BACKGROUND_COLOR = "headerBackgroundColor";
    public static String ORG_KEY_BACKGROUND_COLOR = "backgroundColor";
    public static String orgCustomizationConfigString = "OrgCustomizationConfig";
    public static String ON_BOARDING_MICRO_SERVICE_CONFIG = "onboardingMicroserviceConfig";
    public static String TYPE_ONLY_MOBILE = "mobile";
    public static String MICRO_ORG_SSO_URL = "micro_org_sso_url";
    public static String DEFAULT_INTEREST_TOPICS = "default_topics";
    public static String TAXONOMY_DOMAIN = "taxonomy_domain";
    public static String ORG_LIMIT_OPTIONS = "limit_options";
    public static String FOOTER_OPTIONS = "footer_options";

    public String label;
    public String url;
    public String only;
    public String value;
    public String carouselsKey;
    /**
     * Reads defaultLabel or default_label and is written as defaultLabel.
     */
    @SerializedName(value = "defaultLabel", alternate = "default_label")
    public String defaultLabel;
    public int id;
    public int index;
    /**
     * Read from the JSON key custom_carousel, and false when absent.
     */
    @SerializedName("custom_carousel")
    public boolean customCarousel;
    /**
     * Defaults to true. Gson builds this class through its implicit no-arg constructor, so the
     * initializer runs and an entry with no visible key stays shown.
     */
    public boolean visible = true;
}
