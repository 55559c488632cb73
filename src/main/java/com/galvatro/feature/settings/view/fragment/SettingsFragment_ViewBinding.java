/*
 * Binds SettingsFragment to its layout. The constructor first runs the LoadDataFragment binding,
 * then finds the fragment's fifteen views by ID and reads its label strings from resources. unbind
 * clears this class's view fields and then calls the superclass unbind. The strings are read once,
 * from the source view's context, so they hold the text for the configuration in effect when
 * binding ran. unbind can succeed only once per binding.
 */
package com.galvatro.feature.settings.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the LoadDataFragment binding, so inherited fields are bound and cleared through the
 * super calls, and only this fragment's own fields are handled here.
 */
public class SettingsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; set to null by unbind.
   */
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // super must run first so inherited fields are set before these lookups.
    super(target, source);
    this.target = target;

    // Each lookup fails when its ID is missing or the view has another type, naming the field in
    // the error. The inflated layout must therefore contain all fifteen IDs.
    target.mSettingContainerLayout = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'mSettingContainerLayout'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settings_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSettingsScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scroll_view, "field 'mSettingsScrollView'", ScrollView.class);
    target.mAccountInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_info_list, "field 'mAccountInfoRecyclerView'", RecyclerView.class);
    target.mAccountInformationLabel = Utils.findRequiredViewAsType(source, R.id.account_information, "field 'mAccountInformationLabel'", AppCompatTextView.class);
    target.mProfileInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_info_list, "field 'mProfileInfoRecyclerView'", RecyclerView.class);
    target.mLegalRecyclerView = Utils.findRequiredViewAsType(source, R.id.legal_options_list, "field 'mLegalRecyclerView'", RecyclerView.class);
    target.mSupportRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_options_list, "field 'mSupportRecyclerView'", RecyclerView.class);
    target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_option_list, "field 'mOfflineRecyclerView'", RecyclerView.class);
    target.mOfflineHeader = Utils.findRequiredViewAsType(source, R.id.offline_header, "field 'mOfflineHeader'", AppCompatTextView.class);
    target.mSupportHeader = Utils.findRequiredViewAsType(source, R.id.support_header, "field 'mSupportHeader'", AppCompatTextView.class);
    target.mLogoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'mLogoutButton'", AppCompatButton.class);
    target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'", AppCompatImageView.class);
    target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'", AppCompatImageView.class);
    target.mProggressLoadingMessageView = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProggressLoadingMessageView'", AppCompatTextView.class);

    // The source view's context provides the Resources, so the strings follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are plain String values, not views, and unbind leaves them set.
    target.mTermsOfServiceLabel = res.getString(R.string.settings_terms_of_service);
    target.mPrivacyPolicyLabel = res.getString(R.string.settings_privacy_policy);
    target.mSendFeedbackLabel = res.getString(R.string.settings_send_feedback);
    target.mSettingsFeedbackAndSupport = res.getString(R.string.settings_feedback_and_support);
    target.switchAccountStr = res.getString(R.string.people_organizationswitcher_title);
    target.mVersionLabel = res.getString(R.string.settings_Version);
    target.mPrompterLabel = res.getString(R.string.setting_tele_prompter);
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    target.mEditProfile = res.getString(R.string.setting_support_edit_profile);
    target.mEditLearningTopicsProfile = res.getString(R.string.setting_support_edit_learning_topic);
    target.mEditExpertiseTopicsProfile = res.getString(R.string.setting_support_edit_expertise_topic);
    target.mChangePassword = res.getString(R.string.setting_support_change_password);
    target.mCalendarFeatureLabel = res.getString(R.string.settings_calendar_feature_label);
    target.mAlexChatBotFeatureLabel = res.getString(R.string.settings_alex_chat_bot_feature_label);
    target.mMyDownloadLabel = res.getString(R.string.course_download_view_title);
    target.mOfflineSettingsStr = res.getString(R.string.offline_settings);
    // Read only here, so if the app language changes later, this text stays the same until a new
    // binding runs.
    target.mChangedLanguageMessage = res.getString(R.string.changed_language_message);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a repeated unbind throw instead of clearing
    // again.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen view fields are nulled, so the fragment stops holding references to its
    // layout's views.
    target.mSettingContainerLayout = null;
    target.mCoordinatorLayout = null;
    target.mSettingsScrollView = null;
    target.mAccountInfoRecyclerView = null;
    target.mAccountInformationLabel = null;
    target.mProfileInfoRecyclerView = null;
    target.mLegalRecyclerView = null;
    target.mSupportRecyclerView = null;
    target.mOfflineRecyclerView = null;
    target.mOfflineHeader = null;
    target.mSupportHeader = null;
    target.mLogoutButton = null;
    target.mRectangle1 = null;
    target.mRectangle2 = null;
    target.mProggressLoadingMessageView = null;

    // Inherited bindings are cleared after this class's own fields.
    super.unbind();
  }
}
