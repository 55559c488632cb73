/*
 * Looks up each view of the create-group layout on the source view and stores it in a field of the
 * target fragment. Text edits and debounced clicks are routed to the fragment's methods, and a
 * color, two drawables and a set of strings are loaded into its fields. Every view that gets a
 * listener is also kept in a field of this binding, because unbind() nulls the fragment's fields
 * first and still needs these views to detach the listeners. The constructor runs before the
 * fragment uses any of these fields. unbind() works once; a second call throws
 * IllegalStateException.
 */
package com.galvatro.feature.createGroup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Adds this fragment's views, listeners and resources on top of the LoadDataFragment binding.
 */
public final class CreateGroupFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound; set to null by unbind(), which is how a repeated unbind() is
   * detected.
   */
  private CreateGroupFragment target;

  /**
   * Kept beside its watcher so unbind() can remove the exact TextWatcher instance that was added.
   */
  private View groupTitleView;

  private TextWatcher groupTitleTextWatcher;

  private View groupDescriptionView;

  private TextWatcher groupDescriptionTextWatcher;

  /**
   * Each View field from here on holds the raw view a click listener was set on, so unbind() can
   * clear that listener after the fragment's typed field is gone.
   */
  private View createGroupButtonView;

  private View leaderSelectView;

  private View memberSelectView;

  private View channelSelectView;

  private View clearLeadersView;

  private View clearMembersView;

  private View clearChannelsView;

  private View cameraIconContainerView;

  private View groupTypeClearView;

  /**
   * Calls the parent constructor first, so inherited views are bound before this fragment's own
   * views. Every lookup uses findRequiredView or findRequiredViewAsType, so a layout missing one
   * of these ids, or holding a view of another type, fails here with an exception naming the field
   * and method given in the last string argument.
   */
  @UiThread
  public CreateGroupFragment_ViewBinding(final CreateGroupFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each lookup that also needs a listener; each value is copied to its own field
    // before the next lookup overwrites it.
    View view;
    // Lookup and cast are separate steps because the untyped View is also needed to attach the
    // text watcher.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'groupTitleEditText' and method 'onTextChangeGroupTitleEditView'");
    target.groupTitleEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'groupTitleEditText'", AppCompatEditText.class);
    groupTitleView = view;
    // onTextChanged fires on every change, such as each character typed or deleted and any setText
    // call, so onTextChangeGroupTitleEditView runs once per change; the other two callbacks do
    // nothing.
    groupTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(groupTitleTextWatcher);
    // Same pattern for the description, with its own watcher so each text field reports to its own
    // fragment method.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'groupDescriptionEditText' and method 'onTextChangeGroupDescriptionEditView'");
    target.groupDescriptionEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'groupDescriptionEditText'", AppCompatEditText.class);
    groupDescriptionView = view;
    groupDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(groupDescriptionTextWatcher);
    view = Utils.findRequiredView(source, R.id.appCompatButton_createGroup_createGroupButton, "field 'createGroupButton' and method 'createGroupButtonClick'");
    target.createGroupButton = Utils.castView(view, R.id.appCompatButton_createGroup_createGroupButton, "field 'createGroupButton'", AppCompatButton.class);
    createGroupButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself on
    // the main thread after the previous one, so a fast double tap runs createGroupButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createGroupButtonClick();
      }
    });
    // The four radio buttons get no listener here, so they are bound only as typed fields and are
    // not kept by this binding.
    target.leadersRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton, "field 'leadersRadioButton'", AppCompatRadioButton.class);
    target.membersRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton, "field 'membersRadioButton'", AppCompatRadioButton.class);
    target.mandatoryGroupRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup, "field 'mandatoryGroupRadioButton'", AppCompatRadioButton.class);
    target.openGroupRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup, "field 'openGroupRadioButton'", AppCompatRadioButton.class);
    // Leaders, members and channels each follow the same order: find, cast, keep the view, then
    // attach a click that calls the fragment's select method.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'leaderSelectView' and method 'selectLeadersClick'");
    target.leaderSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'leaderSelectView'", AppCompatTextView.class);
    leaderSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectLeadersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_memberSelectView, "field 'memberSelectView' and method 'selectMembersClick'");
    target.memberSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_memberSelectView, "field 'memberSelectView'", AppCompatTextView.class);
    memberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectMembersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_channelSelectView, "field 'channelSelectView' and method 'selectChannelClick'");
    target.channelSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_channelSelectView, "field 'channelSelectView'", AppCompatTextView.class);
    channelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectChannelClick();
      }
    });
    // The three clear icons call clearLeadersList, clearMemberssList and clearChannelList on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'clearLeadersIcon' and method 'clearLeadersList'");
    target.clearLeadersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'clearLeadersIcon'", AppCompatImageView.class);
    clearLeadersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearLeadersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'clearMembersIcon' and method 'clearMemberssList'");
    target.clearMembersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'clearMembersIcon'", AppCompatImageView.class);
    clearMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearMemberssList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'clearChannelsIcon' and method 'clearChannelList'");
    target.clearChannelsIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'clearChannelsIcon'", AppCompatImageView.class);
    clearChannelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearChannelList();
      }
    });
    // cameraClick is bound as a field only; this binding attaches the image click to
    // cameraIconContainer instead.
    target.cameraClick = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_createGroup_cameraClick, "field 'cameraClick'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'cameraIconContainer' and method 'updateChannelImageClick'");
    target.cameraIconContainer = Utils.castView(view, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'cameraIconContainer'", AppCompatImageView.class);
    cameraIconContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updateChannelImageClick();
      }
    });
    // Both count labels are bound as plain fields with no listener.
    target.descriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_descriptionWordsCountLabel, "field 'descriptionWordsCountLabel'", AppCompatTextView.class);
    target.titleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_titleWordsCountLabel, "field 'titleWordsCountLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'groupTypeClear' and method 'clearGroupTypeClick'");
    target.groupTypeClear = Utils.castView(view, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'groupTypeClear'", AppCompatTextView.class);
    groupTypeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearGroupTypeClick();
      }
    });

    // Resources are read from the source view's context after all views are bound; ContextCompat
    // keeps the color and drawable lookups working across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.grayColor = ContextCompat.getColor(context, R.color.gray);
    // The active and inactive button backgrounds are loaded once and kept on the fragment, so
    // switching between them needs no further resource lookup.
    target.activeGroupButtonColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_active_button_drawable);
    target.inActiveGroupButtonColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_button_drawable);
    // Each string is resolved once, at bind time, for the context's current configuration; a later
    // configuration change reaches these fields only through a new binding.
    target.inviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.somethingWentWrong = res.getString(R.string.something_went_wrong);
    target.updateStr = res.getString(R.string.profile_update);
    target.leadersLabel = res.getString(R.string.leaders_label);
    target.membersLabel = res.getString(R.string.members_label);
    target.channelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.selectText = res.getString(R.string.select_text);
    target.totalSelectedText = res.getString(R.string.total_selected_text);
    target.externalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.cameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.permissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.grant = res.getString(R.string.grant);
    target.cancelMsg = res.getString(R.string.cancel);
    target.uploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
  }

  /**
   * Nulls the target first so a second call fails fast, then clears the fragment's view fields,
   * then detaches each listener through the views kept here, and last lets the parent clear its
   * own bindings.
   */
  @Override
  public void unbind() {
    CreateGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to these views.
    target.groupTitleEditText = null;
    target.groupDescriptionEditText = null;
    target.createGroupButton = null;
    target.leadersRadioButton = null;
    target.membersRadioButton = null;
    target.mandatoryGroupRadioButton = null;
    target.openGroupRadioButton = null;
    target.leaderSelectView = null;
    target.memberSelectView = null;
    target.channelSelectView = null;
    target.clearLeadersIcon = null;
    target.clearMembersIcon = null;
    target.clearChannelsIcon = null;
    target.cameraClick = null;
    target.cameraIconContainer = null;
    target.descriptionWordsCountLabel = null;
    target.titleWordsCountLabel = null;
    target.groupTypeClear = null;

    ((TextView) groupTitleView).removeTextChangedListener(groupTitleTextWatcher);
    // Only after removeTextChangedListener has run are the watcher and view dropped; nulling the
    // view first would leave the watcher attached and still calling into the fragment on later
    // edits.
    groupTitleTextWatcher = null;
    groupTitleView = null;
    ((TextView) groupDescriptionView).removeTextChangedListener(groupDescriptionTextWatcher);
    groupDescriptionTextWatcher = null;
    groupDescriptionView = null;
    // Clearing the click listener breaks the view's link to the anonymous listener, which captures
    // the fragment.
    createGroupButtonView.setOnClickListener(null);
    createGroupButtonView = null;
    leaderSelectView.setOnClickListener(null);
    leaderSelectView = null;
    memberSelectView.setOnClickListener(null);
    memberSelectView = null;
    channelSelectView.setOnClickListener(null);
    channelSelectView = null;
    clearLeadersView.setOnClickListener(null);
    clearLeadersView = null;
    clearMembersView.setOnClickListener(null);
    clearMembersView = null;
    clearChannelsView.setOnClickListener(null);
    clearChannelsView = null;
    cameraIconContainerView.setOnClickListener(null);
    cameraIconContainerView = null;
    groupTypeClearView.setOnClickListener(null);
    groupTypeClearView = null;

    // Called last, the reverse of the constructor, which bound the parent first.
    super.unbind();
  }
}
