/*
 * Binds CreateChannelV2Fragment's views, listeners and resource values on top of the bindings
 * inherited from LoadDataFragment_ViewBinding. Two edit texts get text watchers that forward every
 * text change to the fragment, and two thumbnail images share one debounced click handler. The
 * views carrying listeners are kept in fields so unbind can detach those listeners, and the
 * parent's unbind runs last to clear the inherited bindings.
 */
package com.galvatro.feature.channelV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the parent binding so one object binds and unbinds both the LoadDataFragment fields and
 * this fragment's own fields.
 */
public final class CreateChannelV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CreateChannelV2Fragment target;

  /**
   * Kept alongside its watcher so unbind can remove that exact watcher from the same view.
   */
  private View channelTitleView;

  private View.OnClickListener unusedPlaceholderListener;

  private TextWatcher channelTitleTextWatcher;

  private View channelDescriptionView;

  private TextWatcher channelDescriptionTextWatcher;

  /**
   * contentImageView and blurImageView hold the two clickable thumbnails so their click listeners
   * can be cleared in unbind.
   */
  private View contentImageView;

  private View blurImageView;

  @UiThread
  public CreateChannelV2Fragment_ViewBinding(final CreateChannelV2Fragment target, View source) {
    // The parent binds first, so the inherited fields are already set when this constructor binds
    // the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    target.mCreateChannelButton = Utils.findRequiredViewAsType(source, R.id.create_channel_button, "field 'mCreateChannelButton'", AppCompatButton.class);
    // The view is found once, then cast for the field and also used for the listener, so the id
    // must name a TextView subclass or the cast further down fails.
    view = Utils.findRequiredView(source, R.id.channel_title_edit_text, "field 'mChannelTitleEditText' and method 'onTextChangeChannelTitleEditView'");
    target.mChannelTitleEditText = Utils.castView(view, R.id.channel_title_edit_text, "field 'mChannelTitleEditText'", AppCompatEditText.class);
    channelTitleView = view;
    // Only onTextChanged forwards to the fragment; it fires on every edit, including text set from
    // code, so the fragment's handler must cope with being called during its own setText calls.
    channelTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeChannelTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(channelTitleTextWatcher);
    // Same pattern as the title field: the description edit text is both stored and watched.
    view = Utils.findRequiredView(source, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText' and method 'onTextChangeChannelDescriptionEditView'");
    target.mChannelDescriptionEditText = Utils.castView(view, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText'", AppCompatEditText.class);
    channelDescriptionView = view;
    channelDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeChannelDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(channelDescriptionTextWatcher);
    // The two radio buttons are bound separately from their group so each can be labelled or
    // checked on its own.
    target.mShareRadioGroup = Utils.findRequiredViewAsType(source, R.id.share_radio_group, "field 'mShareRadioGroup'", RadioGroup.class);
    target.mCuratorsCollaboratorsFollowersRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_followers_radio_btn, "field 'mCuratorsCollaboratorsFollowersRadioBtn'", AppCompatRadioButton.class);
    target.mCuratorsCollaboratorsRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_radio_btn, "field 'mCuratorsCollaboratorsRadioBtn'", AppCompatRadioButton.class);
    target.mChannelTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_words_count_label, "field 'mChannelTitleWordsCountLabel'", AppCompatTextView.class);
    target.mChannelDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_description_words_count_label, "field 'mChannelDescriptionWordsCountLabel'", AppCompatTextView.class);
    target.mCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.collaborators_select_label, "field 'mCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mTrustedCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_select_label, "field 'mTrustedCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mCuratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.curators_select_label, "field 'mCuratorsSelectLabel'", AppCompatTextView.class);
    // Both thumbnail images call editChannelImageOnClicked, so tapping either the content image or
    // the blur image opens the same image edit flow.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mCameraIconContainer' and method 'editChannelImageOnClicked'");
    target.mCameraIconContainer = Utils.castView(view, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mCameraIconContainer'", AppCompatImageView.class);
    contentImageView = view;
    // DebouncingOnClickListener guards against rapid repeated taps starting the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editChannelImageOnClicked();
      }
    });
    // The blur image gets its own listener instance but routes to the same fragment method as the
    // content image.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mCameraIconContainerBlur' and method 'editChannelImageOnClicked'");
    target.mCameraIconContainerBlur = Utils.castView(view, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mCameraIconContainerBlur'", AppCompatImageView.class);
    blurImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editChannelImageOnClicked();
      }
    });
    target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'mCameraIcon'", AppCompatImageView.class);
    target.mCuratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_curators_icon, "field 'mCuratorsClearIcon'", AppCompatImageView.class);
    target.mCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_collaborators_icon, "field 'mCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mTrustedCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.trusted_clear_collaborators_icon, "field 'mTrustedCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mTrustedCollaboratorsContainer = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_container, "field 'mTrustedCollaboratorsContainer'", ConstraintLayout.class);
    // Colors and drawables are resolved once here from the root view's context, so they are loaded
    // before the fragment first uses them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    // Two button drawables are kept so the fragment can switch the create button between its
    // default and active looks without reloading resources.
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.channel_create_button_default_bg);
    target.mChannelCreateButtonDrawable = ContextCompat.getDrawable(context, R.drawable.channel_create_button_drawable);
    target.mCuratorsCollaboratorsFollowers = res.getString(R.string.curators_collaboratos_followers_label);
    target.mCuratorsCollaboratorsOnly = res.getString(R.string.curators_collaboratos_only_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    // mUpdateStr is loaded here along with the other strings.
    target.mUpdateStr = res.getString(R.string.profile_update);
  }

  /**
   * Order matters: fields are nulled, listeners are detached from the saved views, and only then
   * does the parent unbind, so nothing is left in a half-cleared state.
   */
  @Override
  public void unbind() {
    CreateChannelV2Fragment target = this.target;
    // Throws on a second call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateChannelButton = null;
    target.mChannelTitleEditText = null;
    target.mChannelDescriptionEditText = null;
    target.mShareRadioGroup = null;
    target.mCuratorsCollaboratorsFollowersRadioBtn = null;
    target.mCuratorsCollaboratorsRadioBtn = null;
    target.mChannelTitleWordsCountLabel = null;
    target.mChannelDescriptionWordsCountLabel = null;
    target.mCollaboratorsSelectLabel = null;
    target.mTrustedCollaboratorsSelectLabel = null;
    target.mCuratorsSelectLabel = null;
    target.mCameraIconContainer = null;
    target.mCameraIconContainerBlur = null;
    target.mCameraIcon = null;
    target.mCuratorsClearIcon = null;
    target.mCollaboratorsClearIcon = null;
    target.mTrustedCollaboratorsClearIcon = null;
    target.mTrustedCollaboratorsContainer = null;

    ((TextView) channelTitleView).removeTextChangedListener(channelTitleTextWatcher);
    // Detaching the watchers stops later text changes on these views from calling back into a
    // fragment whose views are unbound.
    channelTitleTextWatcher = null;
    channelTitleView = null;
    ((TextView) channelDescriptionView).removeTextChangedListener(channelDescriptionTextWatcher);
    channelDescriptionTextWatcher = null;
    channelDescriptionView = null;
    // Click listeners are cleared so the image views hold no reference back to the fragment after
    // unbind.
    contentImageView.setOnClickListener(null);
    contentImageView = null;
    blurImageView.setOnClickListener(null);
    blurImageView = null;

    // Runs last so the inherited bindings are cleared only after this subclass has finished with
    // its own views.
    super.unbind();
  }
}
