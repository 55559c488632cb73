/*
 * Holds feature flags as boolean fields, one per flag, with no methods. Any field that is never
 * assigned stays false, so that flag reads as off.
 */
package com.galvatro.domain.model;

public class LaunchDarklyFlags {

  public boolean iosQRCode;
  public boolean restrictToSupport;
  public boolean showMarkAsCompleteOnVisit;
  /**
   * The android-prefixed flags cover store availability, an updated app version and the newer
   * course UI.
   */
  public boolean androidIsAppAvailableOnPlayStore;
  public boolean androidUpdatedAppVersion;
  public boolean androidNewCourseUi;
  public boolean galvaTroPayWall;
  /**
   * An update flag with no platform prefix, unlike the android ones above.
   */
  public boolean forceAppUpdate;
  public boolean multilingualContent;
  public boolean mobileUseEuPremiumContentApi;
  public boolean mobileShowPriceOnCard;
  public boolean mobileRateContentLevel;
  public boolean mobileSpiderChart;
  public boolean mobileCourseInstructorList;
  public boolean mobileImpressionApiCalling;
  /**
   * Smart search has one flag for the feature itself, followed by one flag each for language,
   * level, rating and year.
   */
  public boolean mobileSmartSearch;
  public boolean mobileSmartSearchLanguage;
  public boolean mobileSmartSearchLevel;
  public boolean mobileSmartSearchRating;
  public boolean mobileSmartSearchYear;
  public boolean mobileManageLearningHoursProfileV3;
  public boolean mobileAudioOnlyMode;
  public boolean mobileNewOnBoardingFlow;
  public boolean mobileMalwareLinkScanner;
  public boolean mobileInlineVideoPlayerOnCard;
  public boolean mobileChangeLanguageOption;
  public boolean mobileCurateContent;
  public boolean mobileReaderView;
  public boolean mobileAndroidCloseAppLowerVersionApi;
  public boolean mobileOnBoardingRedesignV5;
  public boolean mobileV5VerticalCarouselView;
  public boolean mobilePlayerPodcast;
  /**
   * There are two offline flags, one general and one for Microsoft content.
   */
  public boolean mobileOfflineSupport;
  public boolean mobileMicrosoftOfflineSupport;
  public boolean mobileUiRedesignV5;
  public boolean mobileDisableBlurImageTransformation;
  public boolean mobileCardDesignV2;
  public boolean mobileLiveStreamViewerDesignV2;
  public boolean mobileLiveStreamDesignV2;
  public boolean mobileAppBanner;
  public boolean mobileEditSmartCardV2;
  /**
   * The last four flags have no platform prefix.
   */
  public boolean openChannelEnabled;
  public boolean enableDynamicSelectionsGroup;
  public boolean enableCustomDefaultImages;
  public boolean screenshotAndVideoRecordingSecurity;
}
