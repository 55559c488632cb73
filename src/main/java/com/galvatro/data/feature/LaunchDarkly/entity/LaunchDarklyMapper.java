/*
 * Converts the flag entity returned by the flag service into the domain LaunchDarklyFlags object.
 * map copies flags across one to one, with two exceptions. The screenshot protection flag is read
 * from an entity field with a different name. The app update flag is computed by comparing the
 * server's version string with the running version. The cloud store calls the static map directly,
 * so the injectable constructor and singleton scope play no part in that path.
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton public class LaunchDarklyMapper {

    /**
     * Lets Dagger create the mapper. map and isVersionNewer are static, so callers do not need an
     * instance.
     */
    @Inject public LaunchDarklyMapper() {
    }

    public static LaunchDarklyFlags map(com.galvatro.model.LaunchDarklyFlags entity,
        int currentVersion) {
      // Starts from a fresh object, so a null entity still yields a non-null flags instance with
      // whatever defaults LaunchDarklyFlags declares.
      LaunchDarklyFlags flags = new LaunchDarklyFlags();
      if (entity != null) {
        flags.galvaTroPayWall = entity.galvaTroPayWall;
        flags.mobileReaderView = entity.mobileReaderView;
        flags.androidNewCourseUi = entity.androidNewCourseUi;
        flags.mobileAppBanner = entity.mobileAppBanner;
        flags.mobileCourseInstructorList = entity.mobileCourseInstructorList;
        flags.mobileNewOnBoardingFlow = entity.mobileNewOnBoardingFlow;
        flags.mobileSpiderChart = entity.mobileSpiderChart;
        flags.iosQRCode = entity.iosQRCode;
        // Not copied: the flag is true only when the server's version number is strictly greater
        // than currentVersion. For example, "42" with current 41 gives true, while "41" with
        // current 41 gives false.
        flags.androidUpdatedAppVersion =
            isVersionNewer(entity.androidUpdatedAppVersion, currentVersion);
        flags.mobileAndroidCloseAppLowerVersionApi = entity.mobileAndroidCloseAppLowerVersionApi;
        flags.mobileLiveStreamDesignV2 = entity.mobileLiveStreamDesignV2;
        flags.mobileLiveStreamViewerDesignV2 = entity.mobileLiveStreamViewerDesignV2;
        flags.mobileOfflineSupport = entity.mobileOfflineSupport;
        flags.mobilePlayerPodcast = entity.mobilePlayerPodcast;
        flags.mobileEditSmartCardV2 = entity.mobileEditSmartCardV2;
        flags.openChannelEnabled = entity.openChannelEnabled;
        flags.mobileCurateContent = entity.mobileCurateContent;
        flags.mobileAudioOnlyMode = entity.mobileAudioOnlyMode;
        flags.mobileShowPriceOnCard = entity.mobileShowPriceOnCard;
        flags.mobileDisableBlurImageTransformation = entity.mobileDisableBlurImageTransformation;
        flags.mobileRateContentLevel = entity.mobileRateContentLevel;
        flags.mobileManageLearningHoursProfileV3 = entity.mobileManageLearningHoursProfileV3;
        flags.multilingualContent = entity.multilingualContent;
        flags.mobileChangeLanguageOption = entity.mobileChangeLanguageOption;
        flags.mobileMicrosoftOfflineSupport = entity.mobileMicrosoftOfflineSupport;
        flags.mobileSmartSearch = entity.mobileSmartSearch;
        flags.mobileSmartSearchRating = entity.mobileSmartSearchRating;
        flags.mobileSmartSearchLevel = entity.mobileSmartSearchLevel;
        flags.mobileSmartSearchYear = entity.mobileSmartSearchYear;
        flags.mobileSmartSearchLanguage = entity.mobileSmartSearchLanguage;
        flags.restrictToSupport = entity.restrictToSupport;
        flags.forceAppUpdate = entity.forceAppUpdate;
        flags.mobileUseEuPremiumContentApi = entity.mobileUseEuPremiumContentApi;
        flags.mobileMalwareLinkScanner = entity.mobileMalwareLinkScanner;
        flags.mobileUiRedesignV5 = entity.mobileUiRedesignV5;
        flags.mobileV5VerticalCarouselView = entity.mobileV5VerticalCarouselView;
        flags.showMarkAsCompleteOnVisit = entity.showMarkAsCompleteOnVisit;
        flags.enableCustomDefaultImages = entity.enableCustomDefaultImages;
        flags.mobileInlineVideoPlayerOnCard = entity.mobileInlineVideoPlayerOnCard;
        flags.enableDynamicSelectionsGroup = entity.enableDynamicSelectionsGroup;
        flags.mobileImpressionApiCalling = entity.mobileImpressionApiCalling;
        flags.mobileCardDesignV2 = entity.mobileCardDesignV2;
        flags.mobileOnBoardingRedesignV5 = entity.mobileOnBoardingRedesignV5;
        // The names differ between the two models: the entity's
        // mobilePreventScreenCaptureAndRecording feeds screenshotAndVideoRecordingSecurity.
        flags.screenshotAndVideoRecordingSecurity = entity.mobilePreventScreenCaptureAndRecording;
        flags.androidIsAppAvailableOnPlayStore = entity.androidIsAppAvailableOnPlayStore;
      }
      return flags;
    }

    // True only when the version string parses to a number above currentVersion.
    private static boolean isVersionNewer(String androidUpdatedAppVersion, int currentVersion) {
      // Defaulting to false covers both a null string and any parse failure.
      boolean isNewer = false;
      if (androidUpdatedAppVersion != null) {
        try {
          // Only a plain integer string parses. A value like "4.2" or "v42" throws
          // NumberFormatException, which leaves isNewer false.
          isNewer = Integer.parseInt(androidUpdatedAppVersion) > currentVersion;
        } catch (Exception exp) {
          // The failure is logged only when the data-layer log switch is on. In every case it is
          // swallowed and the method returns false.
          if(EdDataConstant.enableLog)
          Timber.e(exp.getMessage());
        }
      }
      return isNewer;
    }
  }
