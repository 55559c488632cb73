/*
 * Holds remote feature-flag values, each read from a hyphenated JSON key that a Java field name
 * cannot carry, so every field needs its own SerializedName. Boolean flags missing from the
 * payload stay false, so an absent flag reads as switched off. The single String field stays null
 * when its key is absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LaunchDarklyFlags {

    @SerializedName("show-markAsComplete-on-visit")
    public boolean showMarkAsCompleteOnVisit;

    @SerializedName("galvatro-paywall")
    public boolean galvaTroPayWall;

    @SerializedName("custom-default-images")
    public boolean enableCustomDefaultImages;

    @SerializedName("multilingual-content")
    public boolean multilingualContent;

    @SerializedName("open-channel-enabled")
    public boolean openChannelEnabled;

    /**
     * Unlike the other flags, this key carries a String, not a boolean, so its value is read as
     * text and is null when absent.
     */
    @SerializedName("android-show-update-app-dialogue-box")
    public String androidUpdatedAppVersion;

    @SerializedName("mobile-change-language-option")
    public boolean mobileChangeLanguageOption;

    @SerializedName("mobile-audio-only-mode")
    public boolean mobileAudioOnlyMode;

    /**
     * The key restrict-to maps to restrictToSupport, so trace this flag by its JSON key rather
     * than by its field name.
     */
    @SerializedName("restrict-to")
    public boolean restrictToSupport;

    @SerializedName("force-app-update")
    public boolean forceAppUpdate;

    @SerializedName("mobile-malware-link-scanner")
    public boolean mobileMalwareLinkScanner;

    @SerializedName("mobile-clean-reader-view")
    public boolean mobileReaderView;

    @SerializedName("mobile-edit-smart-card-v2")
    public boolean mobileEditSmartCardV2;

    /**
     * The smartsearch keys lack a mobile prefix in JSON, but their fields add one, so match on the
     * key when searching.
     */
    @SerializedName("smartsearch-mobile")
    public boolean mobileSmartSearch;

    @SerializedName("smartsearch-enable-language-option")
    public boolean mobileSmartSearchLanguage;

    @SerializedName("smartsearch-enable-level-option")
    public boolean mobileSmartSearchLevel;

    @SerializedName("smartsearch-enable-ratings-filter")
    public boolean mobileSmartSearchRating;

    @SerializedName("smartsearch-enable-year-filter")
    public boolean mobileSmartSearchYear;

    @SerializedName("mobile-prevent-screen-capture-and-recording")
    public boolean mobilePreventScreenCaptureAndRecording;

    @SerializedName("mobile-new-on-boarding-flow")
    public boolean mobileNewOnBoardingFlow;

    /**
     * The key says on-boarding-v5, while the field name adds Redesign.
     */
    @SerializedName("mobile-on-boarding-v5")
    public boolean mobileOnBoardingRedesignV5;

    @SerializedName("mobile-ui-redesign-v5")
    public boolean mobileUiRedesignV5;

    @SerializedName("mobile-card-design-v2")
    public boolean mobileCardDesignV2;

    @SerializedName("mobile-player-podcast")
    public boolean mobilePlayerPodcast;

    @SerializedName("mobile-rate-content-level")
    public boolean mobileRateContentLevel;

    @SerializedName("mobile-manage-learning-hours-profile-v3")
    public boolean mobileManageLearningHoursProfileV3;

    /**
     * The field name adds words that are not in the key dynamic-selections, so match on the key.
     */
    @SerializedName("dynamic-selections")
    public boolean enableDynamicSelectionsGroup;

    @SerializedName("mobile-use-eu-premium-content-api")
    public boolean mobileUseEuPremiumContentApi;

    @SerializedName("mobile-course-instructor-list")
    public boolean mobileCourseInstructorList;

    /**
     * The key says play, while the field says Player.
     */
    @SerializedName("mobile-inline-video-play-on-card")
    public boolean mobileInlineVideoPlayerOnCard;

    @SerializedName("mobile-livestream-viewer-design-v2")
    public boolean mobileLiveStreamViewerDesignV2;

    @SerializedName("mobile-live-stream-design-v2")
    public boolean mobileLiveStreamDesignV2;

    @SerializedName("android-new-course-ui")
    public boolean androidNewCourseUi;

    @SerializedName("mobile-spider-chart")
    public boolean mobileSpiderChart;

    @SerializedName("android-is-app-available-on-play-store")
    public boolean androidIsAppAvailableOnPlayStore;

    @SerializedName("mobile-app-banner")
    public boolean mobileAppBanner;

    /**
     * An android-prefixed key feeds a mobile-prefixed field name.
     */
    @SerializedName("android-support-offline-microsoft-document-files")
    public boolean mobileMicrosoftOfflineSupport;

    /**
     * The ios-prefixed key is read into iosQRCode on this client as well.
     */
    @SerializedName("ios-qr-code")
    public boolean iosQRCode;

    @SerializedName("mobile-curate-content")
    public boolean mobileCurateContent;

    @SerializedName("mobile-v5-vertical-carousel-view")
    public boolean mobileV5VerticalCarouselView;

    @SerializedName("mobile-show-price-on-card")
    public boolean mobileShowPriceOnCard;

    /**
     * ios-offline-support is read into mobileOfflineSupport, a name that drops the platform
     * prefix.
     */
    @SerializedName("ios-offline-support")
    public boolean mobileOfflineSupport;

    @SerializedName("mobile-disable-blur-image-transformation")
    public boolean mobileDisableBlurImageTransformation;

    @SerializedName("mobile-android-close-app-lower-version-api")
    public boolean mobileAndroidCloseAppLowerVersionApi;

    @SerializedName("mobile-impression-api-calling")
    public boolean mobileImpressionApiCalling;

}
