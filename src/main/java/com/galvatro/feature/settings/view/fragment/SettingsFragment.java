/*
 * Builds the settings screen as several lists of labeled menu options (account, profile, offline,
 * legal and support), each shown through its own SettingsAdapter, and all of them share one click
 * listener that dispatches on the option's label text. The host activity supplies the user,
 * organization and session manager through SettingsListener in onCreate. The injected presenter is
 * attached in onActivityCreated, after which the lists are built and, when online, onboarding data
 * is requested so a change-password entry can be appended to the support list. Choosing a language
 * saves and applies it locally, hides the content behind a message and asks the presenter to
 * update the profile, and showUserProfile later restores the content and stores the returned
 * profile. Logout posts a session-expired event on the EventBus, and pressing two small images at
 * the same time reports a gesture to the host.
 */
package com.galvatro.feature.settings.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.settings.di.components.SettingsComponent;
import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.feature.settings.view.SettingsView;
import com.galvatro.feature.settings.view.adapter.LanguageListAdapter;
import com.galvatro.feature.settings.view.adapter.SettingsAdapter;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.IntercomUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the SettingsView for SettingsPresenter; the host activity must implement
 * SettingsListener for clicks, the gesture and user data to reach this fragment.
 */
public class SettingsFragment extends LoadDataFragment implements SettingsView {

  @BindView(R.id.account_info_list)
  RecyclerView mAccountInfoRecyclerView;

  @BindView(R.id.profile_info_list)
  RecyclerView mProfileInfoRecyclerView;

  @BindView(R.id.support_options_list)
  RecyclerView mSupportRecyclerView;

  @BindView(R.id.legal_options_list)
  RecyclerView mLegalRecyclerView;

  @BindView(R.id.offline_option_list)
  RecyclerView mOfflineRecyclerView;

  @BindView(R.id.logout_button)
  AppCompatButton mLogoutButton;

  /**
   * Not injected: it is taken from the listener in onCreate and later handed to UserData when the
   * profile language changes.
   */
  SessionManagerService sessionManagerService;

  @Inject
  SettingsPresenter mSettingsPresenter;

  @Inject DownloadManagerService mDownloadManagerService;

  /**
   * These label strings also act as dispatch keys, because settingsItemClickListener compares each
   * clicked option's label to them ignoring case, so two options with the same text would both go
   * to the first matching branch.
   */
  @BindString(R.string.people_organizationswitcher_title)
  String switchAccountStr;

  @BindString(R.string.settings_terms_of_service)
  String mTermsOfServiceLabel;

  @BindString(R.string.settings_privacy_policy)
  String mPrivacyPolicyLabel;

  @BindString(R.string.setting_support_choose_language)
  String mChooseLanguageLabel;

  @BindString(R.string.setting_support_edit_profile)
  String mEditProfile;

  @BindString(R.string.setting_support_edit_learning_topic)
  String mEditLearningTopicsProfile;

  @BindString(R.string.setting_support_change_password)
  String mChangePassword;

  @BindString(R.string.setting_support_edit_expertise_topic)
  String mEditExpertiseTopicsProfile;

  @BindString(R.string.setting_tele_prompter)
  String mPrompterLabel;

  @BindString(R.string.settings_send_feedback)
  String mSendFeedbackLabel;

  @BindString(R.string.settings_Version)
  String mVersionLabel;

  @BindString(R.string.course_download_view_title)
  String mMyDownloadLabel;

  @BindString(R.string.settings_calendar_feature_label)
  String mCalendarFeatureLabel;

  @BindString(R.string.settings_alex_chat_bot_feature_label)
  String mAlexChatBotFeatureLabel;

  @BindString(R.string.changed_language_message)
  String mChangedLanguageMessage;

  @BindString(R.string.settings_feedback_and_support)
  String mSettingsFeedbackAndSupport;

  @BindView(R.id.progress_loading_message)
  AppCompatTextView mProggressLoadingMessageView;

  @BindView(R.id.settings_scroll_view)
  ScrollView mSettingsScrollView;

  /**
   * The two images whose simultaneous press makes up the gesture reported through
   * onSecretGestureComplete.
   */
  @BindView(R.id.rectangle_1)
  AppCompatImageView mRectangle1;

  @BindView(R.id.rectangle_2)
  AppCompatImageView mRectangle2;

  @BindView(R.id.settings_container)
  RelativeLayout mSettingContainerLayout;

  @BindView(R.id.settings_fragment_layout)
  CoordinatorLayout mCoordinatorLayout;

  @BindView(R.id.account_information)
  AppCompatTextView mAccountInformationLabel;

  @BindView(R.id.support_header)
  AppCompatTextView mSupportHeader;

  @BindView(R.id.offline_header)
  AppCompatTextView mOfflineHeader;

  @BindString(R.string.offline_settings)
  String mOfflineSettingsStr;

  private Context context;

  private Unbinder unbinder;

  /**
   * Each list backs exactly one adapter; supportOptions can grow after display through
   * supportAdapter.addOption.
   */
  private List<SettingMenuOption> accountInfoOptions;
  private List<SettingMenuOption> profileInfoOptions;
  private List<SettingMenuOption> legalOptions;
  private List<SettingMenuOption> supportOptions;
  private List<SettingMenuOption> offlineOptions;
  private User user;
  private Organization organization;
  /**
   * Zero when no user is available; used for the stored primary color lookup and passed to the
   * base class.
   */
  private int organizationId;

  /**
   * Set on ACTION_DOWN and cleared on ACTION_UP, after the gesture fires and in onResume.
   */
  private boolean rectangle1Pressed = false;
  private boolean rectangle2Pressed = false;
  /**
   * Filled by showLanguageDialog; showUserProfile reads languageList to match the returned profile
   * language.
   */
  private List<String> languageNames;
  private LanguageListEntity languageList;
  /**
   * Kept so setLocale can dismiss the dialog once a language is picked.
   */
  private AlertDialog languageDialog;

  /**
   * Assigned only in setupRecyclerViews, so when setupSkillsetOptions builds the lists instead it
   * stays null and addChangePasswordOption adds nothing.
   */
  private SettingsAdapter supportAdapter;

  private SettingsListener listener;

  /**
   * Runs before the view exists and takes user, organization and session manager from the host; if
   * the activity does not implement SettingsListener, all three stay null and organizationId
   * becomes 0.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof SettingsListener) {
      listener = (SettingsListener) context;
    }
    if (listener != null) {
      sessionManagerService = listener.getSessionManager();
      user = listener.getUser();
      organization = listener.getOrganization();
    }
    // For example, a user with organizationId 42 gives 42, and a missing user gives 0.
    organizationId = (user != null) ? user.organizationId : 0;
    setOrganizationId(organizationId);
  }

  public static SettingsFragment newInstance() {

    return new SettingsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(
              R.layout.settings_fragment,
              container,
              false);

    // Binding has to come first because bindTouchListeners and the edge glow color use the bound
    // views; the Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    bindTouchListeners();
    // The stored primary color string must be in a form Color.parseColor accepts, otherwise the
    // call throws IllegalArgumentException.
    PresentationUtility.setEdgeGlowColor(mSettingsScrollView, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    return view;
  }



  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here, so mSettingsPresenter is null until this point, which is why
    // onDestroyView checks it.
    getComponent(SettingsComponent.class).inject(this);
    mSettingsPresenter.attachView(this);
    mLogoutButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    // The switch-account section is shown only in the skillset app and is hidden otherwise.
    if (PresentationUtility.isSkillsetApp()) {
      mAccountInfoRecyclerView.setVisibility(View.VISIBLE);
      mAccountInformationLabel.setVisibility(View.VISIBLE);
      setupAccountInfoOptions();
    } else {
      mAccountInfoRecyclerView.setVisibility(View.GONE);
      mAccountInformationLabel.setVisibility(View.GONE);
    }
    setupProfileInfoOptions();
    setupOfflineOptions();
    // The "skillset" domain gets a shorter legal list with no support list; every other domain
    // gets both lists and the supportAdapter that change-password relies on.
    if (PresentationUtility.isDomainTypeL("skillset")) {
      setupSkillsetOptions();
    } else {
      setupLegalAndSupportOptions();
    }
    // Online, the change-password entry waits for showOnBoardingInitialData to refresh the stored
    // flag; offline, the flag saved on an earlier visit decides at once.
    if (SystemUtil.isInternetAvailable(context)) {
      mSettingsPresenter.loadOnBoardingInitialData();
    } else {
      addChangePasswordOption();
    }
  }

  /**
   * Appends the entry only when the stored flag is true (default false) and a support adapter
   * exists; each call adds a new entry, so it relies on being reached once per built support list.
   */
  private void addChangePasswordOption() {
    if (PreferenceUtil.getInstance(context).getBoolean("show.change.password.flag", false)) {
      SettingMenuOption option = new SettingMenuOption(mChangePassword, "");
      if (supportAdapter != null) {
        supportAdapter.addOption(option);
      }
    }
  }

  /**
   * Persists passwordChangeable before adding the option so that later offline visits reuse it;
   * null data or a null user leaves the previously stored flag in place, and exceptions are only
   * logged when logging is enabled.
   */
  @Override public void showOnBoardingInitialData(OnBoardingInitialData data) {

    try {
      if (data != null && data.user != null) {
        PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", data.user.passwordChangeable);
      }
      addChangePasswordOption();
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught ==>> " + e.getMessage());
      }

    }

  }

  /**
   * The offline section needs a user and the offline-access feature flag enabled for that user's
   * organization; it then holds a single My Downloads entry, and otherwise both header and list
   * are hidden.
   */
  private void setupOfflineOptions() {
    if (user != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, user.organizationId)) {
      mOfflineHeader.setVisibility(View.VISIBLE);
      mOfflineRecyclerView.setVisibility(View.VISIBLE);
      mOfflineHeader.setText(mOfflineSettingsStr);
      offlineOptions = new ArrayList<>();
      SettingMenuOption myDownloadsOption = new SettingMenuOption(mMyDownloadLabel, "");
      offlineOptions.add(myDownloadsOption);
      mOfflineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      SettingsAdapter adapter = new SettingsAdapter(context, offlineOptions, user);
      mOfflineRecyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(settingsItemClickListener);
    } else {
      mOfflineHeader.setVisibility(View.GONE);
      mOfflineRecyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the legal list with feedback-and-support, terms of service and version, in that order;
   * this path adds no privacy policy entry and builds no support list.
   */
  private void setupSkillsetOptions() {
    legalOptions = new ArrayList<>();

    SettingMenuOption feedbackOption = new SettingMenuOption(mSettingsFeedbackAndSupport, "");
    legalOptions.add(feedbackOption);

    SettingMenuOption tosOption = new SettingMenuOption(mTermsOfServiceLabel, "");
    legalOptions.add(tosOption);

    // The version name goes into the option's value, shown beside the label, and a click on it
    // still dispatches on the label.
    SettingMenuOption versionOption = new SettingMenuOption(mVersionLabel, EdDomainUtility.getVersionName(getActivity()));
    legalOptions.add(versionOption);

    setupLegalList();

  }

  /**
   * Holds a single switch-account entry, which the click listener routes to
   * onSwitchAccountClicked.
   */
  private void setupAccountInfoOptions() {
    accountInfoOptions = new ArrayList<>();
    SettingMenuOption aboutCardOption = new SettingMenuOption(switchAccountStr, "");
    accountInfoOptions.add(aboutCardOption);

    mAccountInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    SettingsAdapter adapter = new SettingsAdapter(context, accountInfoOptions, user);
    mAccountInfoRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(settingsItemClickListener);
  }

  /**
   * Edit Profile is added unconditionally; learning topics depends only on the "interest" stat
   * visibility, while expertise also needs a non-null organization and host name and no special
   * onboarding for that host.
   */
  private void setupProfileInfoOptions() {
    profileInfoOptions = new ArrayList<>();
    SettingMenuOption accountInfoOption = new SettingMenuOption(mEditProfile, "");
    profileInfoOptions.add(accountInfoOption);
    if (CustomTabConfigUtil.isMeTabStatVisible(organization, "interest")) {
      SettingMenuOption tabQuestion = new SettingMenuOption(mEditLearningTopicsProfile, "");
      profileInfoOptions.add(tabQuestion);
    }
    if (organization != null && CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise")
        && organization.hostName != null
        && !PresentationUtility.isSpecialOnboardingEnabled(organization.hostName, organizationId, context)) {

      SettingMenuOption tabExpertise = new SettingMenuOption(mEditExpertiseTopicsProfile, "");
      profileInfoOptions.add(tabExpertise);
    }

    mProfileInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    SettingsAdapter adapter = new SettingsAdapter(context, profileInfoOptions, user);
    mProfileInfoRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(settingsItemClickListener);
  }

  private void setupLegalList() {
    mLegalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    SettingsAdapter adapter = new SettingsAdapter(context, legalOptions, user);
    mLegalRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(settingsItemClickListener);

    // Used on the skillset path: it disables the button, stops audio, posts logout and re-enables
    // the button in the same click, without showing the loading view that onLogoutClick shows.
    mLogoutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setLogoutButtonEnabled(false);
        stopAudioPlayerService();
        logout();
        setLogoutButtonEnabled(true);
      }
    });
  }

  /**
   * Stops the audio service only when it is running, so playback does not continue after logout.
   */
  private void stopAudioPlayerService() {
    if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
      context.stopService(new Intent(context, AudioPlayerService.class));
    }
  }

  /**
   * Legal list order is terms, privacy, version; the support list starts with send feedback, then
   * adds choose language when that feature flag is on and the chatbot toggle in the skillset app.
   */
  public void setupLegalAndSupportOptions() {
    legalOptions = new ArrayList<>();
    SettingMenuOption tosOption = new SettingMenuOption(mTermsOfServiceLabel, "");
    legalOptions.add(tosOption);
    SettingMenuOption privacyPolicyOption = new SettingMenuOption(mPrivacyPolicyLabel, "");
    legalOptions.add(privacyPolicyOption);
    SettingMenuOption versionOption = new SettingMenuOption(mVersionLabel, EdDomainUtility.getVersionName(getActivity()));
    legalOptions.add(versionOption);

    supportOptions = new ArrayList<>();
    SettingMenuOption platformOption = new SettingMenuOption(mSendFeedbackLabel, "");

    supportOptions.add(platformOption);
    // Falls back to 0 without a user; this id is used to look up the chatbot toggle's stored
    // state.
    int userId = (user != null) ? user.id : 0;

    if (user != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_CHANGE_LANGUAGE_OPTION, user.organizationId)) {
      SettingMenuOption chooseLanguageOption = new SettingMenuOption(mChooseLanguageLabel, "");
      supportOptions.add(chooseLanguageOption);
    }

    if (PresentationUtility.isSkillsetApp()) {
      // The value carries the toggle's current state as the text "true" or "false", and featureKey
      // lets onOptionSwitched find the toggle without relying on its label.
      SettingMenuOption alexChatbotOption = new SettingMenuOption(mAlexChatBotFeatureLabel, String.valueOf(PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", userId)));
      alexChatbotOption.featureKey = "settings_alex_chat_bot_feature";
      supportOptions.add(alexChatbotOption);
    }
    setupRecyclerViews();
  }

  /**
   * Creating supportAdapter here is what lets addChangePasswordOption append to the support list
   * later; the logout handler installed here replaces nothing else because setupLegalList is not
   * called on this path.
   */
  private void setupRecyclerViews() {
    mLegalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    SettingsAdapter adapter = new SettingsAdapter(context, legalOptions, user);
    mLegalRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(settingsItemClickListener);

    mSupportRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    supportAdapter = new SettingsAdapter(context, supportOptions, user);
    mSupportRecyclerView.setAdapter(supportAdapter);
    supportAdapter.setOnItemClickListener(settingsItemClickListener);

    mLogoutButton.setOnClickListener(this::onLogoutClick);
  }

  /**
   * Disables the button and shows the loading view before stopping audio and logging out, then
   * re-enables the button.
   */
  private void onLogoutClick(View view) {
    setLogoutButtonEnabled(false);
    showLoading();
    stopAudioPlayerService();
    logout();
    setLogoutButtonEnabled(true);
  }

  /**
   * Resets logout-sensitive feature settings for the user id (0 without a user), then posts a
   * SessionExpiredEvent of type 3; the sign-out itself is left to EventBus subscribers of that
   * event.
   */
  public void logout() {
    int userId = (user != null) ? user.id : 0;
    PresentationUtility.toggleFeatureOnLogout(context, userId);

    SessionExpiredEvent exception = new SessionExpiredEvent();
    exception.type = 3;
    EventBus.getDefault().post(exception);
  }

  /**
   * The null check lets the presenter call this while the views are not bound, for example after
   * onDestroyView has unbound them.
   */
  @Override
  public void setLogoutButtonEnabled(boolean enabled) {
    if (mLogoutButton != null) {
      mLogoutButton.setEnabled(enabled);
    }
  }

  /**
   * Shared by every settings adapter in this fragment; it finds the action by comparing the
   * clicked label with each label string ignoring case, and a null option is treated as an empty
   * label.
   */
  SettingsAdapter.OnItemClickListener settingsItemClickListener = new SettingsAdapter.OnItemClickListener() {
    @Override
    public void onOptionClick(SettingMenuOption menuOption) {
      String optionLabel = menuOption != null ? menuOption.label : "";
      if (optionLabel.equalsIgnoreCase(mMyDownloadLabel)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Download");
        }
        listener.onDownloadClicked();
      } else if (optionLabel.equalsIgnoreCase(switchAccountStr)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Switch Account");
        }
        listener.onSwitchAccountClicked();
      }
      else if (optionLabel.equalsIgnoreCase(mSendFeedbackLabel) ||
              optionLabel.equalsIgnoreCase(mSettingsFeedbackAndSupport)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Send Feedback");
        }
         // Feedback needs a user, an organization and its host name, otherwise the click does
         // nothing; known domains open the support portal in the browser, domain type S gets an
         // email with the feedback label as subject and device info as body, and the rest get the
         // in-app message composer.
         if (user != null && organization != null && organization.hostName != null) {
          if (PresentationUtility.isAnyKnownDomain(organization.hostName)) {
            BrowserNavigator.openBrowser(context,
                "https://support-portal.example/dwp/app/", null, false,
                (user != null) ? user.organizationId : 0);
          } else if (PresentationUtility.isDomainTypeS(organization.hostName)) {
            String sendTo = "support@mail.example";
            String subject = mSettingsFeedbackAndSupport;
            String bodyText = PresentationUtility.getDeviceInfoText(context);
            PresentationUtility.shareToGmail(sendTo, subject, bodyText, context);
          } else {
            IntercomUtil.displayMessageComposer();
          }
        }
      } else if (optionLabel.equalsIgnoreCase(mChooseLanguageLabel)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Choose Language");
        }
        showLanguageDialog();

      } else if (optionLabel.equalsIgnoreCase(mEditProfile)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Edit Profile");
        }
        listener.requestProfileEdit(false);
      } else if (optionLabel.equalsIgnoreCase(mEditLearningTopicsProfile)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Edit Interests");
        }
        listener.onEditInterestsClicked();
      } else if (optionLabel.equalsIgnoreCase(mEditExpertiseTopicsProfile)) {
        if (EdDataConstant.enableLog) {
          Timber.d("Clicked on Edit Expertise Topic");
        }
        listener.onEditExpertiseClicked();
      } else if (optionLabel.equalsIgnoreCase(mChangePassword)) {
            if (EdDataConstant.enableLog) {
              Timber.d("Clicked on Edit Profile");
            }
            ProfileNavigator.openChangePassword(context);
      } else if (optionLabel.equalsIgnoreCase(mVersionLabel)) {
            if (EdDataConstant.enableLog) {
              Timber.d("Clicked on Version");
            }
              listener.onVersionClicked();
      } else if (optionLabel.equalsIgnoreCase(mTermsOfServiceLabel)) {
            if (EdDataConstant.enableLog) {
              Timber.d("Clicked on Terms of Service");
            }
            // Offline shows a no-internet snackbar; online it opens the organization's own terms
            // URL when one is configured, otherwise the default terms page.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, (user != null) ? user.organizationId : 0);
            }else if (organization != null && organization.orgPrivacyOptions != null &&
                    organization.orgPrivacyOptions.orgTermsOfService != null) {
                        listener.openWebPage(organization.orgPrivacyOptions.orgTermsOfService, mTermsOfServiceLabel);
                    }else{
                        listener.openWebPage("https://www.app.example/corp/terms-of-service/", mTermsOfServiceLabel);
                    }
      } else if (optionLabel.equalsIgnoreCase(mPrivacyPolicyLabel)){
            if (EdDataConstant.enableLog) {
              Timber.d("Clicked on Privacy Policy");
            }
            // Follows the same offline-first, organization-URL-then-default order as terms of
            // service, but uses the privacy policy URL.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, (user != null) ? user.organizationId : 0);
            }else if (organization != null && organization.orgPrivacyOptions != null &&
              organization.orgPrivacyOptions.orgPrivacyPolicy != null){
                listener.openWebPage(organization.orgPrivacyOptions.orgPrivacyPolicy, mPrivacyPolicyLabel);
            }else{
                listener.openWebPage("https://www.app.example/corp/privacy-policy/", mPrivacyPolicyLabel);
            }
      }
    }

    // Handles toggles, not taps: it dispatches on featureKey instead of the label and flips the
    // stored setting for the user id, which is 0 without a user.
    @Override
    public void onOptionSwitched(SettingMenuOption option) {
      int userId = (user != null) ? user.id : 0;
      String featureKey = option != null ? option.featureKey : "";
      if (featureKey.equalsIgnoreCase("settings_calendar_feature")) {
        PresentationUtility.toggleFeatureInSettings(context, "settings_calendar_feature", userId);
      } else if (featureKey.equalsIgnoreCase("settings_alex_chat_bot_feature")) {
        PresentationUtility.toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", userId);
      }

    }
  };

  /**
   * Both handlers return true to consume every event, which keeps ACTION_UP coming to them after
   * ACTION_DOWN; performClick on release keeps click semantics for accessibility.
   */
  private void bindTouchListeners() {
    mRectangle1.setOnTouchListener((v, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          rectangle1Pressed = true;
          // The check runs after each press, so whichever rectangle is touched second completes
          // the gesture while the first is still held.
          onBothRectanglesPressed();
          break;
        case MotionEvent.ACTION_UP:
          v.performClick();
          rectangle1Pressed = false;
          break;
        default:
          break;
      }
      return true;
    });

    mRectangle2.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            rectangle2Pressed = true;
            onBothRectanglesPressed();
            break;
          case MotionEvent.ACTION_UP:
            v.performClick();
            rectangle2Pressed = false;
            break;
          default:
            break;
        }
        return true;
      }
    });
  }

  /**
   * Clears both flags before notifying the host so that one two-finger press reports the gesture
   * only once.
   */
  public void onBothRectanglesPressed() {
    if(rectangle1Pressed && rectangle2Pressed) {
      rectangle1Pressed = false;
      rectangle2Pressed = false;
      listener.onSecretGestureComplete();
    }
  }

  /**
   * Reads the saved language code (default "en") and loads the language list from the default raw
   * resource, or from a separate one for domain type V; it shows no dialog when the list fails to
   * load.
   */
  public void showLanguageDialog() {
    final String currentLanguage = PreferenceUtil.getInstance(context).getString("set.language", "en");
    int defaultLanguage = R.raw.language_list;
    int elanguagePosition = 0;
    if (organization != null && organization.hostName != null && PresentationUtility.isDomainTypeV(organization.hostName)) {
      defaultLanguage = R.raw.hp_languages;
    }
    languageList = DataUtils.loadDefaultLanguage(context, defaultLanguage);
    languageNames = new ArrayList<>();
    String selectedLanguage = currentLanguage;
    if (languageList != null) {
      // Turns the saved code into a display name and its row index, for example codes en and fr
      // with saved code "fr" give the name of the fr entry and index 1, since one name was already
      // in languageNames.
      for (LanguageListItemsEntity languageListItemsEntity : languageList.languageListItemsEntities) {
        if (selectedLanguage != null) {
          if (selectedLanguage.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
            selectedLanguage = languageListItemsEntity.name;
            elanguagePosition = languageNames.size();
          }
        }
        languageNames.add(languageListItemsEntity.name);
      }
      LanguageListAdapter adapter = new LanguageListAdapter(context, languageNames, selectedLanguage, languageList.languageListItemsEntities, user);

      adapter.setOnItemClickListener(languageItemClickListener);

      // Creating and Building the Dialog
      AlertDialog.Builder alert = new AlertDialog.Builder(context);
      alert.setTitle(mChooseLanguageLabel);
      // The null listener leaves row selection to the adapter's own click listener,
      // languageItemClickListener.
      alert.setSingleChoiceItems(adapter, elanguagePosition, null);
      languageDialog = alert.create();
      languageDialog.setCanceledOnTouchOutside(true);
      languageDialog.show();
    }
  }

  /**
   * Applies the picked language only when the context, the item's name and code and both views are
   * present; it then hides the settings content behind a message until showUserProfile restores
   * it, and the dialog is dismissed even when the check fails.
   */
  LanguageListAdapter.OnItemClickListener languageItemClickListener = new LanguageListAdapter.OnItemClickListener() {
    @Override
    public void setLocale(LanguageListItemsEntity item) {
        try {
            if (context != null && item != null && item.name != null && item.serverLanguageCode != null &&
                    mProggressLoadingMessageView != null && mSettingContainerLayout != null) {
                TranslationUtil.saveLanguage(context, item.serverLanguageCode);
                TranslationUtil.applyLanguage(context);
                // The changed-language string is a format pattern that receives the picked
                // language's display name.
                mProggressLoadingMessageView.setText(String.format(mChangedLanguageMessage, item.name));
                mProggressLoadingMessageView.setVisibility(View.VISIBLE);
                mSettingContainerLayout.setVisibility(View.GONE);
                // Sends the new code to the server through the presenter, whose reply arrives in
                // showUserProfile.
                updateLanguage(item.serverLanguageCode);
            }
            if(languageDialog != null && languageDialog.isShowing()) {
                languageDialog.dismiss();
            }
        }catch (Exception e){
            if (EdDataConstant.enableLog) {
              Timber.e("Exception Caught in setLocale()");
            }
        }
    }
  };

  /**
   * Restores the settings content hidden by setLocale, then copies only the returned profile onto
   * the stored user and saves it through UserData when its language appears in languageList, so it
   * relies on showLanguageDialog having loaded that list.
   */
  @Override public void showUserProfile(User user) {
    if (mProggressLoadingMessageView != null && mSettingContainerLayout != null) {
      mProggressLoadingMessageView.setVisibility(View.GONE);
      mSettingContainerLayout.setVisibility(View.VISIBLE);
    }
    if (user != null) {
      if (user.profile != null && user.profile.language != null) {
        for (LanguageListItemsEntity item : languageList.languageListItemsEntities) {
          if (item.serverLanguageCode.equalsIgnoreCase(user.profile.language)) {
            if (organization != null && organization.hostName != null && PresentationUtility.isDomainTypeV(organization.hostName)) {
              // For domain type V, the channel id tied to the new language is also saved.
              DataUtils.saveChannelIdForLanguage(context, user.profile.language, languageList.languageListItemsEntities);
            }
            this.user.profile = user.profile;
            UserData.getInstance().updateLoggedInUser(sessionManagerService, this.user);
            break;
          }
        }
      }
      // The host is told about the update for any non-null user, even when no language in the list
      // matched.
      if(listener != null) {
        listener.onUserUpdated();
      }
    }
  }

  /**
   * Builds update parameters that resend the current first name, last name and handle with a new
   * ProfileAttributes carrying only the language; without a user nothing is sent.
   */
  private void updateLanguage(String language) {
    if(user != null) {
      UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
      updateProfileParameters.firstName = user.firstName;
      updateProfileParameters.lastName = user.lastName;
      updateProfileParameters.handle = user.handle;
      updateProfileParameters.profileAttributes = new ProfileAttributes();
      updateProfileParameters.profileAttributes.language = language;
      mSettingsPresenter.updateProfile(user.id, user.organizationId, updateProfileParameters);
    }
  }

  /**
   * Clears both pressed flags, because a touch cut short by leaving the screen may never deliver
   * ACTION_UP and would otherwise leave one image counted as held.
   */
  @Override
  public void onResume() {
    super.onResume();
    rectangle1Pressed = false;
    rectangle2Pressed = false;
  }

  /**
   * Destroys the presenter before unbinding; after unbind the bound views are null, which is what
   * the null checks in setLogoutButtonEnabled, setLocale and showUserProfile allow for.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mSettingsPresenter != null) {
      mSettingsPresenter.destroy();
    }
    if(unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * One settings row: label is the visible text and the key for click dispatch, value is secondary
   * text such as the version or a toggle's state, and featureKey is left null by the constructor
   * and set only for toggles.
   */
  public class SettingMenuOption {

    public String label;
    public String value;
    public String featureKey;

    public SettingMenuOption(String label, String value) {
      this.label = label;
      this.value = value;
    }

  }

  /**
   * Contract the host activity implements: it supplies user, organization and session manager and
   * carries out the navigation that the settings rows trigger.
   */
  public interface SettingsListener {
    void onEditInterestsClicked();

    void onEditExpertiseClicked();

    void onSecretGestureComplete();

    void onDownloadClicked();

    void onSwitchAccountClicked();

    /**
     * Edit Profile calls this with false.
     */
    void requestProfileEdit(boolean isChangePassword);

    void openWebPage(String url, String pageTitle);

    void onVersionClicked();

    SessionManagerService getSessionManager();

    /**
     * Called from showUserProfile after it handles a non-null user.
     */
    void onUserUpdated();

    User getUser();

    Organization getOrganization();
  }

}
