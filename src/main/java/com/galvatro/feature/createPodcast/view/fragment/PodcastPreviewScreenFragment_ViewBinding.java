/*
 * Connects a podcast preview fragment to its inflated layout and resources. The constructor lets
 * the parent binding run first. It then finds each required view by id, casts it to the expected
 * widget type and assigns it to a fragment field; for click targets it also attaches a listener
 * that calls a fragment handler method. Last, it copies colors, one dimension, drawables and
 * strings from resources into fragment fields. unbind reverses this: it nulls the view fields,
 * detaches every listener and then unbinds the parent, throwing if the bindings were already
 * cleared.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the parent binding, so the views and fields the parent binds are set up before, and
 * cleared after, the ones bound here.
 */
public class PodcastPreviewScreenFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The bound fragment, set in the constructor and nulled by unbind; null means the bindings are
   * already cleared, so a second unbind throws.
   */
  private PodcastPreviewScreenFragment fragment;

  /**
   * Each clickable view is kept in its own field, apart from the fragment's typed field, so unbind
   * can still detach its listener after the fragment's fields are nulled.
   */
  private View cancelView;

  private View settingIconView;

  private View postToChannelView;

  private View postToGroupView;

  private View postToIndividualView;

  private View addCoverImageView;

  private View listenButtonView;

  private View postButtonView;

  private View cancelSelectedImageView;

  /**
   * Must run on the UI thread because it reads views and sets listeners; fragment is final because
   * every anonymous listener below captures it and calls it on click.
   */
  @UiThread
  public PodcastPreviewScreenFragment_ViewBinding(final PodcastPreviewScreenFragment fragment,
      View source) {
    // The parent binding runs first, so its views are bound before these.
    super(fragment, source);

    this.fragment = fragment;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that error message.
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // For views that are both fields and click targets, the view is found once as a plain View,
    // then cast for the field and kept uncast for the listener; the text names both the field and
    // the method, so a missing id points to both.
    View view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCancelView' and method 'cancelPodcastClick'");
    fragment.mCancelView = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCancelView'", AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.cancelPodcastClick();
      }
    });
    fragment.mPreviewPodcastTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mPreviewPodcastTextView'", AppCompatTextView.class);
    // The local view variable is reused for each click target, so its value is copied to a binding
    // field before it is reassigned.
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mCardCreationSettingIcon' and method 'settingIconClick'");
    fragment.mCardCreationSettingIcon = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mCardCreationSettingIcon'", AppCompatImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.settingIconClick();
      }
    });
    // The channel, group and individual buttons are bound the same way, but each listener calls a
    // distinct handler, so the fragment learns the target kind from which method runs.
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChnannelLayoutView' and method 'postToChannelLayoutClick'");
    fragment.mPostToChnannelLayoutView = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mPostToChnannelLayoutView'", AppCompatButton.class);
    postToChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.postToChannelLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupLayoutView' and method 'postToGroupLayoutClick'");
    fragment.mPostToGroupLayoutView = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mPostToGroupLayoutView'", AppCompatButton.class);
    postToGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.postToGroupLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualLayoutView' and method 'postToIndividualLayoutClick'");
    fragment.mPostToIndividualLayoutView = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualLayoutView'", AppCompatButton.class);
    postToIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.postToIndividualLayoutClick();
      }
    });
    // Views with no click handler are only looked up and assigned; unbind just nulls their
    // fragment fields.
    fragment.mAudioImageConstraintView = Utils.findRequiredViewAsType(source, R.id.audio_image_view, "field 'mAudioImageConstraintView'", ConstraintLayout.class);
    fragment.mHeadPhoneImageView = Utils.findRequiredViewAsType(source, R.id.headphone, "field 'mHeadPhoneImageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cover_image_text_view, "field 'mAddCoverImageTextView' and method 'addAudioImageClick'");
    fragment.mAddCoverImageTextView = Utils.castView(view, R.id.cover_image_text_view, "field 'mAddCoverImageTextView'", AppCompatTextView.class);
    addCoverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.addAudioImageClick();
      }
    });
    fragment.mAddTitleTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_title_text_input_layout, "field 'mAddTitleTextInputLayout'", TextInputLayout.class);
    fragment.mAddTitleAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.add_title_auto_complete_text_view, "field 'mAddTitleAutoCompleteTextView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.listen_view, "field 'mListenRecordedButton' and method 'playPauseAudioButtonPress'");
    fragment.mListenRecordedButton = Utils.castView(view, R.id.listen_view, "field 'mListenRecordedButton'", AppCompatButton.class);
    listenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.playPauseAudioButtonPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'postButtonClick'");
    fragment.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatButton.class);
    postButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.postButtonClick();
      }
    });
    fragment.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_image_view, "field 'mSelectedImageView'", AppCompatImageView.class);
    fragment.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", ConstraintLayout.class);
    // This cancel icon for the chosen cover image has its own listener, separate from the
    // screen-level cancel bound to cancelPodcastClick.
    view = Utils.findRequiredView(source, R.id.cancel_podcast_image, "field 'mCancelSelectedImageView' and method 'cancelSelectedPodcastImage'");
    fragment.mCancelSelectedImageView = Utils.castView(view, R.id.cancel_podcast_image, "field 'mCancelSelectedImageView'", AppCompatImageView.class);
    cancelSelectedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.cancelSelectedPodcastImage();
      }
    });
    fragment.mCardCreatePostTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mCardCreatePostTypeContainer'", HorizontalScrollView.class);
    // Resources are read through the root view's context, so colors, drawables and strings follow
    // that context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the color as a resolved ARGB int and also works on API levels
    // that predate the Context method.
    fragment.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    fragment.mPodcastDefaultColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    fragment.mPostInactiveColor = ContextCompat.getColor(context, R.color.podcast_post_inactive_button_color);
    // getDimensionPixelSize converts the dimension to whole pixels with rounding; for example,
    // 100dp at density 1.5 gives 150 px.
    fragment.mTwoHundredMargin = res.getDimensionPixelSize(R.dimen.dimen_100dp);
    // Drawables are loaded once here, so the fragment can switch icons later without further
    // resource lookups.
    fragment.mPauseDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_pause_pod_audio);
    fragment.mPlayDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_play_audio);
    fragment.mTransparentBlackBackround = ContextCompat.getDrawable(context, R.drawable.organization_background);
    fragment.mIcGallery = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
    fragment.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    fragment.mIcAddImage = ContextCompat.getDrawable(context, R.drawable.ic_podcast_add);
    // Each user-facing string is resolved once, at bind time, into a fragment field, so its value
    // matches the configuration that was current when the view was bound.
    fragment.mCancelText = res.getString(R.string.create_forum_post_cancel);
    fragment.mPodcastPreviewText = res.getString(R.string.podcast_preview_text);
    fragment.mChannelText = res.getString(R.string.screen_label_channel);
    fragment.mGroupText = res.getString(R.string.assign_my_group_list_title);
    fragment.mIndividualText = res.getString(R.string.user_assign_dialog_member_message);
    fragment.mAddCoverImageText = res.getString(R.string.podcast_preview_add_cover_image);
    fragment.mPodcastPreviewAddTitleHint = res.getString(R.string.podcast_preview_add_title_hint);
    fragment.mPodcastPreviewTitleTextHint = res.getString(R.string.title_label);
    fragment.mListenText = res.getString(R.string.podcast_preview_listen_text);
    fragment.mCreateText = res.getString(R.string.post_pathway_button_text);
    fragment.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    fragment.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    fragment.mSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    fragment.mCreateAudioPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    fragment.mCreateAudioPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    fragment.mChangeImageText = res.getString(R.string.change_image);
    fragment.mYesStr = res.getString(R.string.yes);
    fragment.mNoStr = res.getString(R.string.no);
    fragment.mCancelPodcastTitle = res.getString(R.string.cancel_podcast_title);
    fragment.mCancelPodcastMessage = res.getString(R.string.cancel_podcast_message);
    fragment.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    fragment.mValidationMsg = res.getString(R.string.fields_are_required);
    fragment.mTagsLabel = res.getString(R.string.tag_static_text);
  }

  /**
   * Releases the view references so the fragment does not keep the destroyed layout alive; call it
   * once per bind.
   */
  @Override
  public void unbind() {
    PodcastPreviewScreenFragment fragment = this.fragment;
    // A second call finds fragment already null and throws, because the listener fields below
    // would be null as well.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call is rejected even if this one fails part
    // way.
    this.fragment = null;

    // Every view field set in the constructor is nulled here, while colors, drawables and strings
    // stay in place; a view field added to the constructor needs a matching line here, or the
    // fragment keeps it.
    fragment.mHeaderLayoutContainer = null;
    fragment.mCancelView = null;
    fragment.mPreviewPodcastTextView = null;
    fragment.mCardCreationSettingIcon = null;
    fragment.mPostToChnannelLayoutView = null;
    fragment.mPostToGroupLayoutView = null;
    fragment.mPostToIndividualLayoutView = null;
    fragment.mAudioImageConstraintView = null;
    fragment.mHeadPhoneImageView = null;
    fragment.mAddCoverImageTextView = null;
    fragment.mAddTitleTextInputLayout = null;
    fragment.mAddTitleAutoCompleteTextView = null;
    fragment.mListenRecordedButton = null;
    fragment.mPostButton = null;
    fragment.mSelectedImageView = null;
    fragment.mParentLayout = null;
    fragment.mCancelSelectedImageView = null;
    fragment.mCardCreatePostTypeContainer = null;

    // Listeners are removed before the views are dropped because each listener holds the fragment;
    // otherwise a view that outlives the fragment would still call its handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    postToChannelView.setOnClickListener(null);
    postToChannelView = null;
    postToGroupView.setOnClickListener(null);
    postToGroupView = null;
    postToIndividualView.setOnClickListener(null);
    postToIndividualView = null;
    addCoverImageView.setOnClickListener(null);
    addCoverImageView = null;
    listenButtonView.setOnClickListener(null);
    listenButtonView = null;
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    cancelSelectedImageView.setOnClickListener(null);
    cancelSelectedImageView = null;

    // The parent is unbound last, mirroring the constructor, which bound the parent first.
    super.unbind();
  }
}
