/*
 * Wires a PostInsightFragment to its inflated layout and later releases it. The constructor first
 * lets the LoadDataFragment binding do its own work, then finds each required view under source by
 * id, casts it to the field's widget type and stores it on the fragment. For 24 of those views it
 * also attaches a debouncing click listener that calls a no-argument fragment method. It then
 * copies colors, pixel sizes, drawables and strings from the source view's Context into fragment
 * fields. unbind may run once per binding: it nulls the 53 view fields, detaches the 24 listeners
 * and then calls the superclass unbind.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Extending the base binding lets one constructor call and one unbind call cover both the base
 * fragment's bindings and this subclass's, in a fixed order.
 */
public class PostInsightFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The bound fragment, non-null from construction until unbind; unbind treats a null value here
   * as proof that the bindings were already released.
   */
  private PostInsightFragment target;

  /**
   * Each View field holds the raw view that received a click listener. unbind nulls the fragment's
   * fields before it detaches listeners, so it needs these separate references. The remove_preview
   * view has no fragment field at all, so its field here is the only handle to it.
   */
  private View viewPostToChannelLayout;

  private View viewCancelSmartbiteCreation;

  private View viewRemoveImageAttachment;

  private View viewPostButton;

  private View viewPollButton;

  private View viewLinkButton;

  private View viewLiveStreamButton;

  private View viewCreateLiveStreamContainer;

  private View viewVideoRolePlayButton;

  private View viewCreateVideoRolePlayContainer;

  private View viewCreatePodcastContainer;

  private View viewAmaButton;

  private View viewCreateAmaContainer;

  private View viewCreateLinkContainer;

  private View viewCreatePollContainer;

  private View viewPostToGroupLayout;

  private View viewPostToIndividualLayout;

  private View viewUploadButtonContainer;

  private View viewActionBold;

  private View viewActionItalic;

  private View viewActionInsertBullets;

  private View viewActionInsertLink;

  private View viewUploadFileButton;

  private View viewRemovePreview;

  /**
   * Must run on the main thread because it reads views from a live hierarchy and installs
   * listeners on them. target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public PostInsightFragment_ViewBinding(final PostInsightFragment target, View source) {
    // The superclass binding runs first, so the base class's views and resources are already set
    // on the fragment before any lookup here.
    super(target, source);

    // Kept so unbind can reach the fragment after the constructor returns, and cleared there to
    // mark the binding as released.
    this.target = target;

    // One local is reused for every view that needs both a typed field and a listener; it is
    // overwritten at the start of each such group of steps.
    View view;
    // findRequiredViewAsType searches source's subtree for the id and casts the result to the
    // given class. If the id is absent or the view has another type, it throws
    // IllegalStateException with the quoted description in its message. A layout missing any of
    // these ids therefore fails during binding instead of leaving a null field.
    target.mPostInsightScroller = Utils.findRequiredViewAsType(source, R.id.post_insight_scroller, "field 'mPostInsightScroller'", ScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", AppCompatTextView.class);
    // Lookup and cast are split here because the same view gets both a typed field and a click
    // handler; the description names both uses so a failure reports each. The layout must declare
    // this id as an AppCompatButton or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.post_to_channel_layout, "field 'mChannelName' and method 'clickingOnSelectWriteableChannelItem'");
    target.mChannelName = Utils.castView(view, R.id.post_to_channel_layout, "field 'mChannelName'", AppCompatButton.class);
    // The untyped view is saved so unbind can remove its listener after the fragment field is
    // nulled.
    viewPostToChannelLayout = view;
    // DebouncingOnClickListener ignores clicks from any debounced view until a runnable it posts
    // to the clicked view re-enables them. A fast double tap on the channel selector therefore
    // calls clickingOnSelectWriteableChannelItem once, and a tap on another debounced view in that
    // window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is not passed on. Each handler is a no-argument fragment method, so a
        // handler that needs the view must read the matching fragment field.
        target.clickingOnSelectWriteableChannelItem();
      }
    });
    // Only the list reference is stored; binding sets no adapter or layout manager on it.
    target.mSuggestedUserList = Utils.findRequiredViewAsType(source, R.id.suggest_user_list, "field 'mSuggestedUserList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_smartbite_creation, "field 'mCancelSmartbiteCreation' and method 'CancelPosting'");
    target.mCancelSmartbiteCreation = Utils.castView(view, R.id.cancel_smartbite_creation, "field 'mCancelSmartbiteCreation'", AppCompatImageView.class);
    viewCancelSmartbiteCreation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handler names are called exactly as the fragment declares them, including capitalized
        // ones such as CancelPosting, so renaming a fragment method breaks this call.
        target.CancelPosting();
      }
    });
    // The rich text editor, image attachment and surrounding containers are bound by type only,
    // with no listeners.
    target.mCardMessageRichEditor = Utils.findRequiredViewAsType(source, R.id.post_insight_description_richEditor, "field 'mCardMessageRichEditor'", RichEditor.class);
    target.mDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.post_insight_description_container, "field 'mDescriptionContainer'", RelativeLayout.class);
    target.mRichTextContainer = Utils.findRequiredViewAsType(source, R.id.richtext_container, "field 'mRichTextContainer'", RelativeLayout.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    // Same pattern as the channel selector: the remove icon is cast to AppCompatImageView and
    // forwards debounced clicks to clickingOnRemoveAttachment.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'clickingOnRemoveAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    viewRemoveImageAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnRemoveAttachment();
      }
    });
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'mImageContainer'", RelativeLayout.class);
    // The post action is an AppCompatTextView, not a button, yet it still gets the debounced
    // listener. Repeated taps arriving before the re-enable runs therefore reach
    // clickingOnActionBarPostButton only once.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostInsightButton' and method 'clickingOnActionBarPostButton'");
    target.mPostInsightButton = Utils.castView(view, R.id.post_button, "field 'mPostInsightButton'", AppCompatTextView.class);
    viewPostButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnActionBarPostButton();
      }
    });
    target.mPollCardOptionsContainer = Utils.findRequiredViewAsType(source, R.id.poll_card_options_container, "field 'mPollCardOptionsContainer'", RelativeLayout.class);
    target.mPollOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.poll_option_recycler_view, "field 'mPollOptionRecyclerView'", RecyclerView.class);
    // The link preview is held by a RippleView from a ripple-effect library. Only its reference is
    // stored, and clicks on it are not wired here.
    target.mLinkPreviewRippleView = Utils.findRequiredViewAsType(source, R.id.link_preview_ripple_view, "field 'mLinkPreviewRippleView'", RippleView.class);
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mPreviewImage'", AppCompatImageView.class);
    target.mPreviewTitle = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'mPreviewTitle'", AppCompatTextView.class);
    target.mPrevideDesc = Utils.findRequiredViewAsType(source, R.id.preview_desc, "field 'mPrevideDesc'", AppCompatTextView.class);
    // Poll, link, live stream, video role play and AMA each have two click targets: an icon button
    // and a container, bound to separate handlers such as clickingOnPollButton and
    // clickingOnCreatePollContainer. Changing how one option reacts may mean changing both
    // methods.
    view = Utils.findRequiredView(source, R.id.poll_button, "field 'mPollCardButton' and method 'clickingOnPollButton'");
    target.mPollCardButton = Utils.castView(view, R.id.poll_button, "field 'mPollCardButton'", AppCompatImageView.class);
    viewPollButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnPollButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_button, "field 'mAddLinkButton' and method 'clickingOnLinkButton'");
    target.mAddLinkButton = Utils.castView(view, R.id.link_button, "field 'mAddLinkButton'", AppCompatImageView.class);
    viewLinkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnLinkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_button, "field 'mLiveStreamButton' and method 'clickingOnLiveStreamButton'");
    target.mLiveStreamButton = Utils.castView(view, R.id.live_stream_button, "field 'mLiveStreamButton'", AppCompatImageView.class);
    viewLiveStreamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnLiveStreamButton();
      }
    });
    // This container and the other create containers are cast to LinearLayout, so the layout must
    // declare them as LinearLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.create_live_stream_container, "field 'mCreateLiveStreamContainer' and method 'clickingOnCreateLiveStreamContainer'");
    target.mCreateLiveStreamContainer = Utils.castView(view, R.id.create_live_stream_container, "field 'mCreateLiveStreamContainer'", LinearLayout.class);
    viewCreateLiveStreamContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnCreateLiveStreamContainer();
      }
    });
    // Video role play follows the same button-plus-container pairing as live stream, with
    // clickingOnVideoRolePlayButton and clickingOnCreateVideoRolePlayContainer as its two entry
    // points.
    view = Utils.findRequiredView(source, R.id.video_role_play_button, "field 'mVideoRolePlayButton' and method 'clickingOnVideoRolePlayButton'");
    target.mVideoRolePlayButton = Utils.castView(view, R.id.video_role_play_button, "field 'mVideoRolePlayButton'", AppCompatImageView.class);
    viewVideoRolePlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnVideoRolePlayButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_video_role_play_container, "field 'mCreateVideoRolePlayContainer' and method 'clickingOnCreateVideoRolePlayContainer'");
    target.mCreateVideoRolePlayContainer = Utils.castView(view, R.id.create_video_role_play_container, "field 'mCreateVideoRolePlayContainer'", LinearLayout.class);
    viewCreateVideoRolePlayContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnCreateVideoRolePlayContainer();
      }
    });
    // Podcast is the only option here with just a container target and no separate icon button;
    // its handler is onCreatePodcastClick.
    view = Utils.findRequiredView(source, R.id.create_podcast_container, "field 'mCreatePodcastContainer' and method 'onCreatePodcastClick'");
    target.mCreatePodcastContainer = Utils.castView(view, R.id.create_podcast_container, "field 'mCreatePodcastContainer'", LinearLayout.class);
    viewCreatePodcastContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreatePodcastClick();
      }
    });
    // The podcast label is bound without a listener; taps on it do not call a handler through this
    // binding.
    target.mPodcastTextView = Utils.findRequiredViewAsType(source, R.id.podcast_text, "field 'mPodcastTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ama_button, "field 'mAMAButton' and method 'clickingOnAMAButton'");
    target.mAMAButton = Utils.castView(view, R.id.ama_button, "field 'mAMAButton'", AppCompatImageView.class);
    viewAmaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnAMAButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ama_container, "field 'mCreateAMAContainer' and method 'clickingOnCreateAMAContainer'");
    target.mCreateAMAContainer = Utils.castView(view, R.id.create_ama_container, "field 'mCreateAMAContainer'", LinearLayout.class);
    viewCreateAmaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnCreateAMAContainer();
      }
    });

    // The horizontal and vertical option containers are separate layout groups, both required, so
    // each id must be present in the layout even though neither gets a listener.
    target.mCreateHorizontalOptionContainer = Utils.findRequiredViewAsType(source, R.id.post_insight_horizontal_option_container, "field 'mCreateHorizontalOptionContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.create_link_container, "field 'mCreateLinkContainer' and method 'clickingOnCreateLinkContainer'");
    target.mCreateLinkContainer = Utils.castView(view, R.id.create_link_container, "field 'mCreateLinkContainer'", LinearLayout.class);
    viewCreateLinkContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnCreateLinkContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_poll_container, "field 'mCreatePollContainer' and method 'clickingOnCreatePollContainer'");
    target.mCreatePollContainer = Utils.castView(view, R.id.create_poll_container, "field 'mCreatePollContainer'", LinearLayout.class);
    viewCreatePollContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnCreatePollContainer();
      }
    });
    target.mCreateVerticalOptionContainer = Utils.findRequiredViewAsType(source, R.id.post_insight_verticle_option_container, "field 'mCreateVerticalOptionContainer'", RelativeLayout.class);
    // The bottom-sheet label views for link, poll, video role play, live stream and AMA are bound
    // by type only; clicks reach the fragment through the buttons and containers, not these
    // labels.
    target.mBottomSheetLinkTextView = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mBottomSheetLinkTextView'", AppCompatTextView.class);
    target.mBottomSheetPollTextView = Utils.findRequiredViewAsType(source, R.id.poll_text, "field 'mBottomSheetPollTextView'", AppCompatTextView.class);
    // The group and individual targets are cast to AppCompatButton even though their ids end in
    // layout; the XML must declare them as buttons, or the cast throws.
    view = Utils.findRequiredView(source, R.id.post_to_group_layout, "field 'mPostToGroupTextView' and method 'postToGroupClick'");
    target.mPostToGroupTextView = Utils.castView(view, R.id.post_to_group_layout, "field 'mPostToGroupTextView'", AppCompatButton.class);
    viewPostToGroupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToGroupClick();
      }
    });
    // Mirrors the group target: the cast result goes to mPostToIndivisualTextView and clicks go to
    // postToIndividualClick.
    view = Utils.findRequiredView(source, R.id.post_to_individual_layout, "field 'mPostToIndivisualTextView' and method 'postToIndividualClick'");
    target.mPostToIndivisualTextView = Utils.castView(view, R.id.post_to_individual_layout, "field 'mPostToIndivisualTextView'", AppCompatButton.class);
    viewPostToIndividualLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToIndividualClick();
      }
    });
    // The private-content check box gets no click listener here, unlike the post-target buttons
    // above.
    target.mPrivateContentCheckBox = Utils.findRequiredViewAsType(source, R.id.private_content, "field 'mPrivateContentCheckBox'", AppCompatCheckBox.class);
    target.mBottomSheetVideoRolePlayTextView = Utils.findRequiredViewAsType(source, R.id.video_role_play_text, "field 'mBottomSheetVideoRolePlayTextView'", AppCompatTextView.class);
    target.mBottomSheetLiveStreamTextView = Utils.findRequiredViewAsType(source, R.id.live_stream_text, "field 'mBottomSheetLiveStreamTextView'", AppCompatTextView.class);
    target.mBottomSheetAMATextView = Utils.findRequiredViewAsType(source, R.id.ama_text, "field 'mBottomSheetAMATextView'", AppCompatTextView.class);
    // The upload container and the upload file button further down route to different handlers,
    // onUploadContainerClick and onUploadButtonClick, so each must be updated if upload behavior
    // changes.
    view = Utils.findRequiredView(source, R.id.upload_button_container, "field 'mUploadContainer' and method 'onUploadContainerClick'");
    target.mUploadContainer = Utils.castView(view, R.id.upload_button_container, "field 'mUploadContainer'", LinearLayout.class);
    viewUploadButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadContainerClick();
      }
    });
    target.mVideoAttachmentLabelImage = Utils.findRequiredViewAsType(source, R.id.iv_video_attachment_label, "field 'mVideoAttachmentLabelImage'", AppCompatImageView.class);
    target.mUploadButtonTextView = Utils.findRequiredViewAsType(source, R.id.upload_image_text, "field 'mUploadButtonTextView'", AppCompatTextView.class);
    target.mProgressLoadingMessage = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProgressLoadingMessage'", AppCompatTextView.class);
    target.mBottomSheetCameraPollViewgroup = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_camera_poll_container, "field 'mBottomSheetCameraPollViewgroup'", RelativeLayout.class);
    target.mBottomSheetEditorContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_editor_container, "field 'mBottomSheetEditorContainer'", LinearLayout.class);
    // The four editor toolbar icons, bold, italic, bullets and insert link, each forward to a
    // capitalized fragment method and share the same debounce as every other listener in this
    // binding.
    view = Utils.findRequiredView(source, R.id.action_bold, "field 'mActionBold' and method 'ActionBold'");
    target.mActionBold = Utils.castView(view, R.id.action_bold, "field 'mActionBold'", AppCompatImageView.class);
    viewActionBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionBold();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_italic, "field 'mActionItalic' and method 'ActionItalic'");
    target.mActionItalic = Utils.castView(view, R.id.action_italic, "field 'mActionItalic'", AppCompatImageView.class);
    viewActionItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionItalic();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_bullets, "field 'mActionBullets' and method 'ActionInsertBullets'");
    target.mActionBullets = Utils.castView(view, R.id.action_insert_bullets, "field 'mActionBullets'", AppCompatImageView.class);
    viewActionInsertBullets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionInsertBullets();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_link, "field 'mActionInsertLink' and method 'ActionInsertLink'");
    target.mActionInsertLink = Utils.castView(view, R.id.action_insert_link, "field 'mActionInsertLink'", AppCompatImageView.class);
    viewActionInsertLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionInsertLink();
      }
    });
    // The upload file button is cast to AppCompatImageView and sends clicks to
    // onUploadButtonClick, separate from the container handler above.
    view = Utils.findRequiredView(source, R.id.upload_file_button, "field 'mUploadFileButton' and method 'onUploadButtonClick'");
    target.mUploadFileButton = Utils.castView(view, R.id.upload_file_button, "field 'mUploadFileButton'", AppCompatImageView.class);
    viewUploadFileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadButtonClick();
      }
    });
    // Only the click is bound for the remove-preview view. The fragment has no field for it, so
    // the description names just the method, and unbind reaches the view solely through
    // viewRemovePreview.
    view = Utils.findRequiredView(source, R.id.remove_preview, "method 'clickingOnRemoveLinkPreview'");
    viewRemovePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickingOnRemoveLinkPreview();
      }
    });
    // Resource values are read through the source view's Context, so they follow that view's
    // configuration and theme at bind time. They are copied once and are not refreshed later while
    // this binding lives.
    Context context = source.getContext();
    Resources resources = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int and also works on API levels older than the
    // Context.getColor method.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mWriteCommentColor = ContextCompat.getColor(context, R.color.write_a_comment);
    // getDimensionPixelSize converts the resource to whole pixels, rounding to nearest. An sp
    // value also scales with the user's font scale: if this resource holds 8sp, density 3.0 and
    // font scale 1.3 give 8 × 3 × 1.3 = 31.2, stored as 31.
    target.mExtraSmallTextSize = resources.getDimensionPixelSize(R.dimen.dimen_8sp);
    // If this resource holds 10dp, density 2.0 gives 20 px; density 0.75 gives 7.5, which rounds
    // up to 8.
    target.mTab2margin = resources.getDimensionPixelSize(R.dimen.dimen_10dp);
    // A zero dimension yields 0 at any density, while a nonzero value that would round to 0 is
    // returned as 1 by getDimensionPixelSize.
    target.mTabMargin = resources.getDimensionPixelSize(R.dimen.dimen_0dp);
    // Both lock icons, grey and black, are loaded now, so the fragment can switch between them
    // without another resource lookup.
    target.mPrivateContentLockGreyIcon = ContextCompat.getDrawable(context, R.drawable.icon_lock_gray);
    target.mPrivateContentLockBlackIcon = ContextCompat.getDrawable(context, R.drawable.icon_lock_black);
    // Strings are resolved once, in the locale active when the binding is created.
    target.mCreateForumPostSuccessfulMessage = resources.getString(R.string.create_forum_post_successful_message);
    target.mPrivateContent = resources.getString(R.string.private_content);
    target.mCreateForumPostNotSuccessfulMessage = resources.getString(R.string.create_forum_post_not_successful_message);
    target.mTitleDescriptionValidationMessage = resources.getString(R.string.title_description_validation_msg);
    target.mCreateForumPostfailedToUploadImage = resources.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mValidUrlMsg = resources.getString(R.string.valid_url_msg);
    target.mHttpValidUrlMsg = resources.getString(R.string.http_missing_url_msg);
    target.mAddLinkText = resources.getString(R.string.add_link_text);
    target.mInsertLinkText = resources.getString(R.string.insert_link_text);
    target.mInsertLinkTitle = resources.getString(R.string.title_label);
    target.mInsertLinkMessage = resources.getString(R.string.insert_link_message);
    target.mDoneText = resources.getString(R.string.done);
    // mCancelText and mCancelMsg, set further down, both come from R.string.cancel and so hold the
    // same text.
    target.mCancelText = resources.getString(R.string.cancel);
    target.mCameraOptionStr = resources.getString(R.string.post_insight_camera_option);
    target.mVideoRolePlayOptionStr = resources.getString(R.string.post_insight_video_role_play);
    target.mLiveStreamOptionStr = resources.getString(R.string.post_insight_live_stream_option);
    target.mAMAOptionStr = resources.getString(R.string.post_insight_ama_option);
    target.mPollOptionStr = resources.getString(R.string.poll);
    target.mLinkOptionStr = resources.getString(R.string.post_insight_link_option);
    target.mPostButtonStr = resources.getString(R.string.create_forum_post_post);
    // mTitleText and mTitleHintText read the same resource, so both start with identical text.
    target.mTitleText = resources.getString(R.string.post_insight_title_hint);
    target.mTitleHintText = resources.getString(R.string.post_insight_title_hint);
    target.mQuestionTitleText = resources.getString(R.string.question_label);
    target.mQuestionTitleHintText = resources.getString(R.string.post_question_insight_title_hint);
    target.mSmartbiteDescHintText = resources.getString(R.string.add_description);
    target.mPathwayCreateButtonText = resources.getString(R.string.post_pathway_button_text);
    target.mAddChannel = resources.getString(R.string.screen_label_channel);
    target.mGroupStr = resources.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = resources.getString(R.string.user_assign_dialog_member_message);
    target.mUploadButtonText = resources.getString(R.string.post_insight_upload_option);
    // This failure message and the progress message that follows are plain strings;
    // mProgressLoadingMessage, the view, is a separate field bound earlier.
    target.mUploadFailureMessage = resources.getString(R.string.some_thing_wrong_message);
    target.mProgressLoadingMessageText = resources.getString(R.string.progress_loading_message);
    target.mVideoCameraLabel = resources.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = resources.getString(R.string.post_insight_gallery);
    target.mMaxSizeCrossedMessage = resources.getString(R.string.maximum_image_size_crossed_message);
    target.mInvalidLinkUrlStr = resources.getString(R.string.invalid_link_url);
    target.mPermissionDeniedMessage = resources.getString(R.string.permission_denied_message);
    target.mCancelMsg = resources.getString(R.string.cancel);
    target.mGrant = resources.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = resources.getString(R.string.external_storage_permission_denied);
    target.mPodcastTitleText = resources.getString(R.string.create_podcast_title);
    target.mCuratorChannelContentSuccessfulMessage = resources.getString(R.string.curator_channel_content_successful_message);
  }

  /**
   * Drops every view reference the constructor set on the fragment so the fragment no longer holds
   * the view hierarchy. The copied colors, sizes, drawables and strings stay assigned.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call, even one
    // made during this method, meets the guard.
    PostInsightFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which surfaces double-release bugs
    // in the fragment's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any fragment code that touches these view fields must expect null.
    target.mPostInsightScroller = null;
    target.mCoordinatorLayout = null;
    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mChannelName = null;
    target.mSuggestedUserList = null;
    target.mCancelSmartbiteCreation = null;
    target.mCardMessageRichEditor = null;
    target.mDescriptionContainer = null;
    target.mRichTextContainer = null;
    target.mImageAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mImageContainer = null;
    target.mPostInsightButton = null;
    target.mPollCardOptionsContainer = null;
    target.mPollOptionRecyclerView = null;
    target.mLinkPreviewRippleView = null;
    target.mPreviewImage = null;
    target.mPreviewTitle = null;
    target.mPrevideDesc = null;
    target.mPollCardButton = null;
    target.mAddLinkButton = null;
    target.mLiveStreamButton = null;
    target.mCreateLiveStreamContainer = null;
    target.mVideoRolePlayButton = null;
    target.mCreateVideoRolePlayContainer = null;
    target.mCreatePodcastContainer = null;
    target.mPodcastTextView = null;
    target.mAMAButton = null;
    target.mCreateAMAContainer = null;
    target.mCreateHorizontalOptionContainer = null;
    target.mCreateLinkContainer = null;
    target.mCreatePollContainer = null;
    target.mCreateVerticalOptionContainer = null;
    target.mBottomSheetLinkTextView = null;
    target.mBottomSheetPollTextView = null;
    target.mPostToGroupTextView = null;
    target.mPostToIndivisualTextView = null;
    target.mPrivateContentCheckBox = null;
    target.mBottomSheetVideoRolePlayTextView = null;
    target.mBottomSheetLiveStreamTextView = null;
    target.mBottomSheetAMATextView = null;
    target.mUploadContainer = null;
    target.mVideoAttachmentLabelImage = null;
    target.mUploadButtonTextView = null;
    target.mProgressLoadingMessage = null;
    target.mBottomSheetCameraPollViewgroup = null;
    target.mBottomSheetEditorContainer = null;
    target.mActionBold = null;
    target.mActionItalic = null;
    target.mActionBullets = null;
    target.mActionInsertLink = null;
    target.mUploadFileButton = null;

    // Listeners are removed through the saved views because the fragment fields are already null.
    // Removing each anonymous listener also drops its captured reference to the fragment, so a
    // late click cannot call into an unbound fragment.
    viewPostToChannelLayout.setOnClickListener(null);
    viewPostToChannelLayout = null;
    viewCancelSmartbiteCreation.setOnClickListener(null);
    viewCancelSmartbiteCreation = null;
    viewRemoveImageAttachment.setOnClickListener(null);
    viewRemoveImageAttachment = null;
    viewPostButton.setOnClickListener(null);
    viewPostButton = null;
    viewPollButton.setOnClickListener(null);
    viewPollButton = null;
    viewLinkButton.setOnClickListener(null);
    viewLinkButton = null;
    viewLiveStreamButton.setOnClickListener(null);
    viewLiveStreamButton = null;
    viewCreateLiveStreamContainer.setOnClickListener(null);
    viewCreateLiveStreamContainer = null;
    viewVideoRolePlayButton.setOnClickListener(null);
    viewVideoRolePlayButton = null;
    viewCreateVideoRolePlayContainer.setOnClickListener(null);
    viewCreateVideoRolePlayContainer = null;
    viewCreatePodcastContainer.setOnClickListener(null);
    viewCreatePodcastContainer = null;
    viewAmaButton.setOnClickListener(null);
    viewAmaButton = null;
    viewCreateAmaContainer.setOnClickListener(null);
    viewCreateAmaContainer = null;
    viewCreateLinkContainer.setOnClickListener(null);
    viewCreateLinkContainer = null;
    viewCreatePollContainer.setOnClickListener(null);
    viewCreatePollContainer = null;
    viewPostToGroupLayout.setOnClickListener(null);
    viewPostToGroupLayout = null;
    viewPostToIndividualLayout.setOnClickListener(null);
    viewPostToIndividualLayout = null;
    viewUploadButtonContainer.setOnClickListener(null);
    viewUploadButtonContainer = null;
    viewActionBold.setOnClickListener(null);
    viewActionBold = null;
    viewActionItalic.setOnClickListener(null);
    viewActionItalic = null;
    viewActionInsertBullets.setOnClickListener(null);
    viewActionInsertBullets = null;
    viewActionInsertLink.setOnClickListener(null);
    viewActionInsertLink = null;
    viewUploadFileButton.setOnClickListener(null);
    viewUploadFileButton = null;
    // remove_preview is detached as well, even though the fragment never had a field for it.
    viewRemovePreview.setOnClickListener(null);
    viewRemovePreview = null;

    // The base binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
