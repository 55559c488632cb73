/*
 * Binds the skills passport fragment to its inflated layout. The constructor looks up every view
 * by id and reads strings, dimensions and one color from the source view's resources into the
 * fragment's fields. The description field also gets a text watcher that forwards every edit to
 * the fragment. The target reference acts as a one-shot flag, so a second unbind throws.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Looks up AddAndUpdateSkillsPassportFragment's views and resources from the inflated layout and
 * attaches the description text watcher. unbind detaches the watcher and clears the view fields;
 * the parent's fields are bound first and released last.
 */
public class AddAndUpdateSkillsPassportFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which clears it so the binding no longer
   * holds the fragment.
   */
  private AddAndUpdateSkillsPassportFragment target;

  /**
   * Kept so unbind can take the watcher off this exact view after the fragment's own description
   * field has already been set to null.
   */
  private View skillDescriptionView;

  /**
   * Held so the same watcher instance that was added to the view can be removed in unbind.
   */
  private TextWatcher skillDescriptionTextWatcher;

  @UiThread
  public AddAndUpdateSkillsPassportFragment_ViewBinding(final AddAndUpdateSkillsPassportFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. A layout missing any of these ids therefore fails here at bind time rather than
    // leaving a null field to fail later.
    target.mSkillPassportBadgeIcon = Utils.findRequiredViewAsType(source, R.id.skill_passport_badge_icon, "field 'mSkillPassportBadgeIcon'", AppCompatImageView.class);
    target.mSkillPassportEditIcon = Utils.findRequiredViewAsType(source, R.id.skill_passport_edit_icon, "field 'mSkillPassportEditIcon'", AppCompatImageView.class);
    target.mSkillNameEditView = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'mSkillNameEditView'", AppCompatAutoCompleteTextView.class);
    target.mSkillCredentialEditView = Utils.findRequiredViewAsType(source, R.id.skill_credential, "field 'mSkillCredentialEditView'", AppCompatAutoCompleteTextView.class);
    target.mSkillCredentialUrlEditView = Utils.findRequiredViewAsType(source, R.id.skill_credential_url, "field 'mSkillCredentialUrlEditView'", AppCompatAutoCompleteTextView.class);
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mSkillLevelTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level, "field 'mSkillLevelTextView'", AppCompatTextView.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    target.mSkillExperienceTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_label, "field 'mSkillExperienceTextView'", AppCompatTextView.class);
    target.mSkillExperienceEditView = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_value, "field 'mSkillExperienceEditView'", AppCompatEditText.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    // The description view is fetched untyped first because it serves two bindings: the field,
    // cast on the next line, and the watcher, which only needs it as a TextView.
    view = Utils.findRequiredView(source, R.id.skill_description, "field 'mSkillDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mSkillDescriptionEditView = Utils.castView(view, R.id.skill_description, "field 'mSkillDescriptionEditView'", AppCompatAutoCompleteTextView.class);
    skillDescriptionView = view;
    skillDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each change to the text, including changes made from code. s, start, before and
        // count are dropped, so the handler only learns that something changed.
        target.onTextChangeDescriptionEditView();
      }

      // Left empty; only the onTextChanged stage is forwarded to the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(skillDescriptionTextWatcher);
    target.mSkillDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.skill_description_total_count, "field 'mSkillDescriptionTotalCount'", AppCompatTextView.class);
    target.mSkillDeleteSkillButton = Utils.findRequiredViewAsType(source, R.id.button_delete_skill, "field 'mSkillDeleteSkillButton'", AppCompatButton.class);
    target.mSkillNameInputLayout = Utils.findRequiredViewAsType(source, R.id.skill_name_input_layout, "field 'mSkillNameInputLayout'", TextInputLayout.class);

    // Resources come from the source view's context, so the strings follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    target.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mSkillLevelStr = res.getString(R.string.skill_level);
    target.mSkillClearStr = res.getString(R.string.clear_level_text);
    target.mSkillExperienceStr = res.getString(R.string.skill_experience);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mRequiredErrorMsgStr = res.getString(R.string.screen_label_required);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mSkillAddedSuccessfullyMsgStr = res.getString(R.string.skill_added_successfully_message);
    target.mSkillUpdatedSuccessfullyMsgStr = res.getString(R.string.skill_updated_successfully_message);
    target.mSkillDeletedSuccessfullyMsgStr = res.getString(R.string.skill_deleted_successfully_message);
    target.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteSkillStr = res.getString(R.string.delete_skill_header);
    target.mYes = res.getString(R.string.yes);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCancel = res.getString(R.string.cancel);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mGrant = res.getString(R.string.grant);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mValidUrlMessage = res.getString(R.string.valid_url_msg);
    // ContextCompat.getColor resolves the color on all API levels, including those before
    // Context.getColor existed.
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_next_btn_color);
  }

  @Override
  public void unbind() {
    AddAndUpdateSkillsPassportFragment target = this.target;
    // Checking and clearing target first makes unbind single-use. A repeated call throws here,
    // before the watcher removal further down can run against an already cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the strings, dimensions and color read in the constructor stay
    // on the fragment.
    target.mSkillPassportBadgeIcon = null;
    target.mSkillPassportEditIcon = null;
    target.mSkillNameEditView = null;
    target.mSkillCredentialEditView = null;
    target.mSkillCredentialUrlEditView = null;
    target.mSkillLevelRadioGroup = null;
    target.mSkillLevelTextView = null;
    target.mSkillLevelClearTextView = null;
    target.mSkillExperienceTextView = null;
    target.mSkillExperienceEditView = null;
    target.mAdvancedRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mBeginnerRadioButton = null;
    target.mSkillDescriptionEditView = null;
    target.mSkillDescriptionTotalCount = null;
    target.mSkillDeleteSkillButton = null;
    target.mSkillNameInputLayout = null;

    ((TextView) skillDescriptionView).removeTextChangedListener(skillDescriptionTextWatcher);
    // Both references are cleared only after the watcher has been taken off the view. Dropping
    // them first would leave the watcher attached and still calling into a fragment whose views
    // are null.
    skillDescriptionTextWatcher = null;
    skillDescriptionView = null;

    super.unbind();
  }
}
