/*
 * Binds the detailed-card fragment to its inflated layout. The constructor looks up each required
 * child view by resource id, casts it to the field's declared type and stores it on the fragment.
 * It then attaches debounced click listeners that forward to fragment methods, and copies colors,
 * pixel sizes, drawables, integers and strings from the context's resources into fragment fields.
 * The views that carry listeners are also kept in this object's own fields so that unbind can
 * detach them. unbind is the closing half of that pair: it nulls the view fields, removes the
 * listeners and hands off to the parent binding, and a second call fails.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Extends the load-data binding, so a fragment bound here also gets whatever view fields the
 * parent binding fills in. Both constructor and unbind call through to the parent: the constructor
 * first, unbind last.
 */
public class DetailedCardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment from the constructor until unbind. unbind sets it to null, which is
   * how a second unbind call is detected and rejected.
   */
  private DetailedCardFragment target;

  /**
   * This field and the other View fields below keep the raw views that received click listeners.
   * The fragment does not always keep them: the forward and rewind controls have no fragment field
   * at all. Without these references unbind could not reach those views to clear their listeners.
   */
  private View viewFileTypeContainer;

  private View viewAudioPlay;

  private View viewPlaybackSpeed;

  private View viewControllerPlay;

  private View viewFloatingAdd;

  private View viewLoadPreviousComment;

  private View viewPostButton;

  /**
   * Keeps the bookmark footer icon; its listener calls clickOnBookmarkIcon on the fragment.
   */
  private View viewBookmarkIcon;

  private View viewCuratePublish;

  private View viewCurateReject;

  private View viewSecondaryAction;

  private View viewPrimaryAction;

  /**
   * The attendees image and the attendees count below are separate views whose listeners call the
   * same fragment method, viewAttendeesClick, so each needs its own field for unbind.
   */
  private View viewAttendeesImage;

  private View viewAttendeesCount;

  /**
   * Like the attendees pair, the channel image and count both route to viewChannelClick; the group
   * image and count fields that follow both route to viewGroupClick.
   */
  private View viewChannelImage;

  private View viewChannelCount;

  private View viewGroupImage;

  private View viewGroupCount;

  /**
   * The forward and rewind controls are bound only for their click methods. The fragment receives
   * no field for them, so these two fields are the only references to those views held by this
   * binding.
   */
  private View viewControllerForward;

  private View viewControllerRewind;

  /**
   * Must run on the main thread, as the annotation marks, because it reads the view tree and sets
   * listeners. Every lookup is required: if any id is absent from the layout, or a view is of a
   * different class than the cast expects, the library throws an IllegalStateException that
   * includes the quoted field description, and binding stops at that point.
   */
  @UiThread
  public DetailedCardFragment_ViewBinding(final DetailedCardFragment target, View source) {
    // The parent binding runs first with the same fragment and root view, so its fields are
    // already set before this constructor assigns its own.
    super(target, source);

    // Stored before any listener is attached, so unbind can later find the fragment even though
    // the listeners capture the parameter directly.
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener. It is
    // reassigned before each use, so its earlier value never matters.
    View view;
    // Plain field bindings use a single call that finds the view under the root and casts it in
    // one step. The quoted string only feeds the error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detail_card_main_container_CL, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_card_detail_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCommentsContainer = Utils.findRequiredViewAsType(source, R.id.no_comment_container, "field 'mCommentsContainer'", ConstraintLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    // The cast target is the app's own scroll view subclass, so the layout must declare that class
    // for this id; a plain NestedScrollView there would fail the cast at bind time.
    target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollLayout'", LockableNestedScrollView.class);
    // The refresh layout is only stored here; no refresh listener is set by this binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_detail_card, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCardTitleDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mCardTitleDescriptionContainer'", ConstraintLayout.class);
    target.mCardTitleTV = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitleTV'", AppCompatTextView.class);
    target.mCardDescriptionTV = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'mCardDescriptionTV'", AppCompatTextView.class);
    target.mDetailCardViewCountTV = Utils.findRequiredViewAsType(source, R.id.detail_card_view_count, "field 'mDetailCardViewCountTV'", AppCompatTextView.class);
    target.mDetailCardVideoParentView = Utils.findRequiredViewAsType(source, R.id.detail_card_video_parent_view, "field 'mDetailCardVideoParentView'", LinearLayout.class);
    target.mDetailCardVideoBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.detail_card_video_blur_thumbnail, "field 'mDetailCardVideoBlurThumbnailIV'", AppCompatImageView.class);
    target.mDetailCardVideoThumbnailIV = Utils.findRequiredViewAsType(source, R.id.detail_card_video_thumbnail, "field 'mDetailCardVideoThumbnailIV'", AppCompatImageView.class);
    target.mDetailCardVideoPlayIconIV = Utils.findRequiredViewAsType(source, R.id.detail_card_video_play_icon, "field 'mDetailCardVideoPlayIconIV'", AppCompatImageView.class);
    // Video-loading spinner is looked up like any other field; its visibility is left as the
    // layout declares it.
    target.mVideoLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_detailCard_videoLoadingView, "field 'mVideoLoadingProgressBar'", ProgressBar.class);
    target.mDetailCardVideoScheduleTimeLabelTV = Utils.findRequiredViewAsType(source, R.id.detail_card_video_schedule_time_label, "field 'mDetailCardVideoScheduleTimeLabelTV'", AppCompatTextView.class);
    target.mDetailCardArticleParentContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_article_parent_view, "field 'mDetailCardArticleParentContainer'", CardView.class);
    target.mDetailCardArticleThumbnailIV = Utils.findRequiredViewAsType(source, R.id.detail_card_article_thumbnail, "field 'mDetailCardArticleThumbnailIV'", AppCompatImageView.class);
    target.mDetailCardArticleThumbnailBlurImage = Utils.findRequiredViewAsType(source, R.id.detail_card_article_thumbnail_blurImage, "field 'mDetailCardArticleThumbnailBlurImage'", AppCompatImageView.class);
    target.mDetailCardArticleContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_article_image_info_layout, "field 'mDetailCardArticleContainer'", LinearLayout.class);
    target.mDetailCardArticleImageTitleTV = Utils.findRequiredViewAsType(source, R.id.detail_card_article_image_title, "field 'mDetailCardArticleImageTitleTV'", AppCompatTextView.class);
    target.mDetailCardArticleImageDescriptionTV = Utils.findRequiredViewAsType(source, R.id.detail_card_article_image_description, "field 'mDetailCardArticleImageDescriptionTV'", AppCompatTextView.class);
    target.mDetailCardArticleSourceNameTV = Utils.findRequiredViewAsType(source, R.id.detail_card_article_source_name, "field 'mDetailCardArticleSourceNameTV'", AppCompatTextView.class);
    target.mDetailCardArticleImageContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_article_container, "field 'mDetailCardArticleImageContainer'", ConstraintLayout.class);
    // The poll container is stored only; the file-type container that follows is the first view
    // that also gets a click handler.
    target.mDetailCardPollMainContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_poll_main_container, "field 'mDetailCardPollMainContainer'", LinearLayout.class);
    // Click-bound views take two steps: this lookup returns the untyped view, with a description
    // that names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.detail_card_file_type_container, "field 'mDetailCardFileTypeContainer' and method 'onClickFileTypeContainer'");
    // The cast is separate from the lookup so that the untyped view stays in the scratch variable
    // for the listener and the kept field, while the typed result goes to the fragment.
    target.mDetailCardFileTypeContainer = Utils.castView(view, R.id.detail_card_file_type_container, "field 'mDetailCardFileTypeContainer'", ConstraintLayout.class);
    // Kept here so unbind can detach the listener even though the fragment's own reference is
    // nulled first.
    viewFileTypeContainer = view;
    // A debouncing listener disables every debouncing listener in the app through one shared flag
    // and re-enables them by posting to the main thread. A second tap on this or any other bound
    // control before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view argument is ignored; the fragment method takes no parameters, so it
        // cannot tell which view was tapped.
        target.onClickFileTypeContainer();
      }
    });
    target.mDetailCardFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_file_type_iv, "field 'mDetailCardFileTypeImageView'", AppCompatImageView.class);
    target.mDetailCardFileTypeNameTv = Utils.findRequiredViewAsType(source, R.id.detail_card_file_type_name_tv, "field 'mDetailCardFileTypeNameTv'", AppCompatTextView.class);
    target.mDetailCardFileSizeTv = Utils.findRequiredViewAsType(source, R.id.detail_card_file_type_size_tv, "field 'mDetailCardFileSizeTv'", AppCompatTextView.class);
    // The option list is bound as a plain RecyclerView; no adapter or layout manager is set here,
    // so the fragment must supply both before it shows items.
    target.mDetailCardPollQuizFileOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_card_poll_file_option_rv, "field 'mDetailCardPollQuizFileOptionRecyclerView'", RecyclerView.class);
    target.mSubmitAnswerBtn = Utils.findRequiredViewAsType(source, R.id.detail_card_submit_answer_btn, "field 'mSubmitAnswerBtn'", AppCompatButton.class);
    // Although named as a button, this view is cast to a text view, so the layout may use any text
    // view subclass for this id.
    target.mMarkAsCompleteBtn = Utils.findRequiredViewAsType(source, R.id.detail_card_mark_as_complete_btn, "field 'mMarkAsCompleteBtn'", AppCompatTextView.class);
    // Audio play button: the typed field and the click method come from the same view.
    view = Utils.findRequiredView(source, R.id.btn_detailed_card_play, "field 'mBtnAudioPlay' and method 'onMediaPlayButtonClick'");
    target.mBtnAudioPlay = Utils.castView(view, R.id.btn_detailed_card_play, "field 'mBtnAudioPlay'", AppCompatButton.class);
    viewAudioPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps on this button reach the fragment's media play handler, separate from the
        // controller play icon bound below.
        target.onMediaPlayButtonClick();
      }
    });
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_detailed_card_current_time, "field 'mTvCurrentTime'", AppCompatTextView.class);
    target.mTvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_detailed_card_remaining_time, "field 'mTvRemainingTime'", AppCompatTextView.class);
    // The playback speed label is itself the click target; each tap calls onPlaybackSpeedChanged
    // with no argument, so any cycling between speeds is the fragment's job.
    view = Utils.findRequiredView(source, R.id.tv_detailed_card_playback_speed, "field 'mTvPlayBackSpeed' and method 'onPlaybackSpeedChanged'");
    target.mTvPlayBackSpeed = Utils.castView(view, R.id.tv_detailed_card_playback_speed, "field 'mTvPlayBackSpeed'", AppCompatTextView.class);
    viewPlaybackSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackSpeedChanged();
      }
    });
    // Controller play icon; its handler onControllerPlayButtonClick differs from the audio play
    // button's handler above even though both look like play controls.
    view = Utils.findRequiredView(source, R.id.iv_detailed_card_play, "field 'mIvControllerPlay' and method 'onControllerPlayButtonClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.iv_detailed_card_play, "field 'mIvControllerPlay'", AppCompatImageView.class);
    viewControllerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onControllerPlayButtonClick();
      }
    });
    // The seek bar is stored without a change listener; progress handling is not wired by this
    // binding.
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.sb_detailed_card_audio_sheet_progress, "field 'mSbAudioProgress'", SeekBar.class);
    // A ConstraintLayout Group changes the visibility of every view it references at once, so
    // toggling this one field shows or hides the whole audio controller set.
    target.mGroupAudioController = Utils.findRequiredViewAsType(source, R.id.group_detailed_card_audio_controller, "field 'mGroupAudioController'", Group.class);
    target.mChannelContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelContainer'", ConstraintLayout.class);
    target.mLayoutCardAuthorSectionContainer = Utils.findRequiredViewAsType(source, R.id.layout_card_author_section_container, "field 'mLayoutCardAuthorSectionContainer'", RelativeLayout.class);
    target.mChannelLableTV = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLableTV'", AppCompatTextView.class);
    target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mContentLevelTV = Utils.findRequiredViewAsType(source, R.id.card_level_view, "field 'mContentLevelTV'", AppCompatTextView.class);
    target.mCardRatingCountLabelTV = Utils.findRequiredViewAsType(source, R.id.card_rating_count_label_TV, "field 'mCardRatingCountLabelTV'", AppCompatTextView.class);
    target.mAuthorIconContainerView = Utils.findRequiredViewAsType(source, R.id.author_container_view, "field 'mAuthorIconContainerView'", ConstraintLayout.class);
    target.mCardAuthorIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mCardAuthorIcon'", AppCompatImageView.class);
    target.mCardAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mCardAuthorName'", AppCompatTextView.class);
    target.authorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.drawable_icon, "field 'authorDrawableIcon'", AppCompatImageView.class);
    target.mBlinkerIconIV = Utils.findRequiredViewAsType(source, R.id.blinker_icon, "field 'mBlinkerIconIV'", AppCompatImageView.class);
    target.authorIconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'authorIconText'", AppCompatTextView.class);
    target.mCardAuthorHandler = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mCardAuthorHandler'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCard_suspendedIcon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    // Looked up without a cast, so the field is a plain View and the layout may use any view class
    // for this id.
    target.mCardActionProgressDialogView = Utils.findRequiredView(source, R.id.layout_detail_page_creating_post_view, "field 'mCardActionProgressDialogView'");
    target.mLoadPreviousProgressBar = Utils.findRequiredViewAsType(source, R.id.load_previous_progress_bar, "field 'mLoadPreviousProgressBar'", ProgressBar.class);
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    // The suggestion list uses the app's height-capped RecyclerView subclass; the layout must
    // declare that exact class for the cast to pass.
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mNoCommentContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_box_empty_state, "field 'mNoCommentContainer'", ConstraintLayout.class);
    // Another Group: its visibility drives every view it references in the comment list area.
    target.mCommentBodyContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_list_container, "field 'mCommentBodyContainer'", Group.class);
    target.mCommentCountTV = Utils.findRequiredViewAsType(source, R.id.comment_count_section, "field 'mCommentCountTV'", AppCompatTextView.class);
    target.mCommentPostContainerMainLayout = Utils.findRequiredViewAsType(source, R.id.comment_post_container_main_layout, "field 'mCommentPostContainerMainLayout'", ConstraintLayout.class);
    // The floating add button calls addSmartCardToPathwayButtonClick; the same debounce rule
    // applies, so rapid taps add at most once per main-thread cycle.
    view = Utils.findRequiredView(source, R.id.floating_add_button, "field 'mFloatingAddCardButton' and method 'addSmartCardToPathwayButtonClick'");
    target.mFloatingAddCardButton = Utils.castView(view, R.id.floating_add_button, "field 'mFloatingAddCardButton'", AppCompatButton.class);
    viewFloatingAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSmartCardToPathwayButtonClick();
      }
    });
    // The comment input is an auto-complete text view; no adapter is attached here, so
    // suggestions, if any, come from fragment code.
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mNoCommentMessageTV = Utils.findRequiredViewAsType(source, R.id.no_comment_messageTV, "field 'mNoCommentMessageTV'", AppCompatTextView.class);
    target.mTvNoCommentSubText = Utils.findRequiredViewAsType(source, R.id.tv_empty_container_add_comment_message, "field 'mTvNoCommentSubText'", AppCompatTextView.class);
    // The load-previous label is both a displayed text view and the trigger for loadMoreComment.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_tv, "field 'mLoadPreviousCommentTV' and method 'loadMoreComment'");
    target.mLoadPreviousCommentTV = Utils.castView(view, R.id.load_previous_comment_tv, "field 'mLoadPreviousCommentTV'", AppCompatTextView.class);
    viewLoadPreviousComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMoreComment();
      }
    });
    // The post button is cast to a text view, not a button class, so the layout may use any text
    // view subclass here.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'onPostCommentClick'");
    target.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatTextView.class);
    viewPostButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostCommentClick();
      }
    });
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
    target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
    target.mFooterLikeBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
    target.mFooterCommentBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
    // Bookmark icon: the typed image view goes to the fragment, the raw view is kept for unbind,
    // and taps call clickOnBookmarkIcon.
    view = Utils.findRequiredView(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView' and method 'clickOnBookmarkIcon'");
    target.mFooterBookmarkBtnImageView = Utils.castView(view, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
    viewBookmarkIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnBookmarkIcon();
      }
    });
    target.mEmptyVotersListMsgTV = Utils.findRequiredViewAsType(source, R.id.empty_voter_count_msg_tv, "field 'mEmptyVotersListMsgTV'", AppCompatTextView.class);
    target.mFooterContainerLayout = Utils.findRequiredViewAsType(source, R.id.footer_container_layout, "field 'mFooterContainerLayout'", ConstraintLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);
    target.mCloseCommentBoxIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'mCloseCommentBoxIcon'", AppCompatImageView.class);
    target.mClCardDurationPrice = Utils.findRequiredViewAsType(source, R.id.layout_card_duration_price, "field 'mClCardDurationPrice'", ConstraintLayout.class);
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_duration, "field 'mTvCardDuration'", AppCompatTextView.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'mTvCardPrice'", AppCompatTextView.class);
    target.mTvCardPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_card_price_label, "field 'mTvCardPriceLabel'", AppCompatTextView.class);
    // The curate bottom view is bound as an untyped View; only the publish and reject buttons
    // inside the curate area get listeners.
    target.mCurateContentBottomView = Utils.findRequiredView(source, R.id.layout_curate_content_bottom_layout_view, "field 'mCurateContentBottomView'");
    // Publish and reject are separate controls with separate handlers, so both must exist in the
    // layout even when the curate area is hidden.
    view = Utils.findRequiredView(source, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn' and method 'publishCurateContentClick'");
    target.mCurateCardPublishBtn = Utils.castView(view, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn'", AppCompatButton.class);
    viewCuratePublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishCurateContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn' and method 'rejectCurateContentClick'");
    target.mCurateCardRejectBtn = Utils.castView(view, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn'", AppCompatButton.class);
    viewCurateReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectCurateContentClick();
      }
    });
    // The animation view is only stored; nothing in this binding starts or stops it.
    target.mCreatePostLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCreatePostLottieAnimationView'", LottieAnimationView.class);
    target.mCreatePostMessageView = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCreatePostMessageView'", AppCompatTextView.class);
    // Secondary and primary action views in the creating-post area each have their own handler and
    // kept reference.
    view = Utils.findRequiredView(source, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn' and method 'clickOnSecondaryAction'");
    target.mCreatePostSecondaryActionBtn = Utils.castView(view, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn'", AppCompatTextView.class);
    viewSecondaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnSecondaryAction();
      }
    });
    // The primary action is cast to a text view like the secondary one, so both ids accept any
    // text view subclass.
    view = Utils.findRequiredView(source, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn' and method 'clickOnPrimaryAction'");
    target.mCreatePostPrimaryActionBtn = Utils.castView(view, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn'", AppCompatTextView.class);
    viewPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnPrimaryAction();
      }
    });
    target.mTagsLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_tagsTV, "field 'mTagsLabelTV'", AppCompatTextView.class);
    // Tags are shown in the app's ReadMoreTextView subclass, which the layout must declare for
    // this id.
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_tags, "field 'mTvCardTags'", ReadMoreTextView.class);
    target.mLoaderLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLoaderLayout'", RelativeLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mLoader'", ProgressBar.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    // The ExoPlayer view is stored without a player attached; the fragment has to set one before
    // playback can show.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_cardDetail_videoView, "field 'mVideoPlayerView'", PlayerView.class);
    target.mVILTMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detailCard_VILTContainer, "field 'mVILTMainContainer'", ConstraintLayout.class);
    target.mVILTCardTitleLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_VILTCardTitle, "field 'mVILTCardTitleLabel'", AppCompatTextView.class);
    target.mVILTCardBannerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_detailCard_VILTBannerContainer, "field 'mVILTCardBannerCardView'", CardView.class);
    target.mVILTCardBannerImageView = Utils.findRequiredViewAsType(source, R.id.cardView_detailCard_VILTBannerImageView, "field 'mVILTCardBannerImageView'", AppCompatImageView.class);
    target.mVILTCardBannerBlurImageView = Utils.findRequiredViewAsType(source, R.id.cardView_detailCard_VILTBannerBlurImageView, "field 'mVILTCardBannerBlurImageView'", AppCompatImageView.class);
    target.mVILTStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_startEndDateLabel, "field 'mVILTStartEndDateLabel'", AppCompatTextView.class);
    target.mVILTStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_startEndTimeLabel, "field 'mVILTStartEndTimeLabel'", AppCompatTextView.class);
    target.mVILTMeetingDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_meetingDescriptionLabel, "field 'mVILTMeetingDescriptionLabel'", AppCompatTextView.class);
    // The register button is bound without a click listener here, unlike the attendee, channel and
    // group controls below.
    target.mVILTRegisterBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_detailCard_registerViLTBtn, "field 'mVILTRegisterBtn'", AppCompatButton.class);
    target.mVILTRegistrationReguestContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_vILTRegistrationBtn_container, "field 'mVILTRegistrationReguestContainer'", ConstraintLayout.class);
    target.mMeetingUrlLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_meetingUrl, "field 'mMeetingUrlLabel'", AppCompatTextView.class);
    // Although its id names an image, this view is cast to a text view, and the cast must match
    // the layout's class at bind time. Taps call viewAttendeesClick.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_attendeesImage, "field 'mAttendeesCountImage' and method 'viewAttendeesClick'");
    target.mAttendeesCountImage = Utils.castView(view, R.id.appCompatImageView_detailCard_attendeesImage, "field 'mAttendeesCountImage'", AppCompatTextView.class);
    viewAttendeesImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAttendeesClick();
      }
    });
    // Second view routed to viewAttendeesClick, so a tap on either the image or the count opens
    // the same handler; the shared debounce still lets only one of them fire per cycle.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_attendeesCount, "field 'mAttendeesCountLabel' and method 'viewAttendeesClick'");
    target.mAttendeesCountLabel = Utils.castView(view, R.id.appCompatImageView_detailCard_attendeesCount, "field 'mAttendeesCountLabel'", AppCompatTextView.class);
    viewAttendeesCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAttendeesClick();
      }
    });
    // Divider bound as an untyped View, so only its visibility or layout can be changed through
    // the field.
    target.mAttendeesDivider = Utils.findRequiredView(source, R.id.view_detailCard_attendeesDivider, "field 'mAttendeesDivider'");
    // Channel image is cast to a text view and routed to viewChannelClick, paired with the count
    // view below.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_channelImage, "field 'mViewChannelCountImage' and method 'viewChannelClick'");
    target.mViewChannelCountImage = Utils.castView(view, R.id.appCompatImageView_detailCard_channelImage, "field 'mViewChannelCountImage'", AppCompatTextView.class);
    viewChannelImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewChannelClick();
      }
    });
    // Second channel view with the same handler, kept separately so unbind clears both listeners.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_channelCount, "field 'mChannelCountLabel' and method 'viewChannelClick'");
    target.mChannelCountLabel = Utils.castView(view, R.id.appCompatImageView_detailCard_channelCount, "field 'mChannelCountLabel'", AppCompatTextView.class);
    viewChannelCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewChannelClick();
      }
    });
    target.mChannelCountDivider = Utils.findRequiredView(source, R.id.view_detailCard_channelDivider, "field 'mChannelCountDivider'");
    // Group image, cast to a text view, routed to viewGroupClick; the fragment field carries a
    // team name while the method carries a group name, and both refer to this view.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_groupImage, "field 'mViewTeamCountImage' and method 'viewGroupClick'");
    target.mViewTeamCountImage = Utils.castView(view, R.id.appCompatImageView_detailCard_groupImage, "field 'mViewTeamCountImage'", AppCompatTextView.class);
    viewGroupImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewGroupClick();
      }
    });
    // Second view routed to viewGroupClick.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_detailCard_groupCount, "field 'mTeamCountLabel' and method 'viewGroupClick'");
    target.mTeamCountLabel = Utils.castView(view, R.id.appCompatImageView_detailCard_groupCount, "field 'mTeamCountLabel'", AppCompatTextView.class);
    viewGroupCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewGroupClick();
      }
    });
    // The mark-as-complete progress container, spinner and label are stored only; they carry no
    // listeners.
    target.mMarkAsCompleteRequestingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_markAsComplete_container, "field 'mMarkAsCompleteRequestingContainer'", ConstraintLayout.class);
    target.mMarkAsCompleteRequestingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_markAsComplete_requesting, "field 'mMarkAsCompleteRequestingProgressBar'", ProgressBar.class);
    target.mMarkAsCompleteRequestingLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_markAsComplete_requestingTV, "field 'mMarkAsCompleteRequestingLabelTv'", AppCompatTextView.class);
    // The description names only a method, so a missing view fails with a message about that
    // method; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_detailed_card_forward, "method 'onControllerForward'");
    viewControllerForward = view;
    // Forward taps call onControllerForward with no argument; the step size lives in fragment
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onControllerForward();
      }
    });
    // Rewind follows the same pattern as forward: a lookup with no field, a kept reference and a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_detailed_card_rewind, "method 'onControllerRewind'");
    viewControllerRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onControllerRewind();
      }
    });
    // Resources come from the root view's context, so colors and drawables resolve against that
    // context's theme and current configuration.
    Context context = source.getContext();
    // All values below are read once at bind time; a configuration change reaches these fields
    // only through a new binding.
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int and works on API levels both before and
    // after the themed overload was added.
    target.mColorLightGray = ContextCompat.getColor(context, R.color.light_gray);
    target.mStatusBarColor = ContextCompat.getColor(context, R.color.detailed_card_status_bar_color);
    // The disabled color is taken from a resource belonging to a third-party button library, so
    // removing that library would remove the resource and break this lookup.
    target.mDisableColor = ContextCompat.getColor(context, R.color.com_facebook_button_background_color_disabled);
    target.mHintColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mStarGolderColor = ContextCompat.getColor(context, R.color.golden_star_fill_color);
    // This field and mLightBlue below read the same color resource, so both always hold the same
    // value.
    target.mCeruLeansBlueColor = ContextCompat.getColor(context, R.color.ceruleans_blue);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mBorderColor = ContextCompat.getColor(context, R.color.channel_divider_color);
    target.mAudioThumbnailDefaultColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mLightBlue = ContextCompat.getColor(context, R.color.ceruleans_blue);
    target.mLightGrey = ContextCompat.getColor(context, R.color.disable_state_grey);
    // getDimensionPixelSize converts a dimension to whole pixels for the current display density,
    // rounding the result, so the stored value differs between devices with different densities.
    target.mAudioDefaultThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_130dp);
    target.mTab50Margin = res.getDimensionPixelSize(R.dimen.dimen_50dp);
    target.mPlayerViewHeightInPortraitMode = res.getDimensionPixelSize(R.dimen.dimen_200dp);
    // Each drawable is loaded once here and stored on the fragment; if one instance is shown in
    // two views, a state change on it affects both, so callers may need a mutated copy.
    target.mTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    target.mWhiteTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tick_18_white);
    target.mCardCompletedDrawable = ContextCompat.getDrawable(context, R.drawable.card_completed_background);
    target.mMarkAsCompleteDrawable = ContextCompat.getDrawable(context, R.drawable.mark_as_complete_border);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mBookmarkBlackDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark);
    target.mBookmarkedDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark_selected);
    target.mDisableStateDrawable = ContextCompat.getDrawable(context, R.drawable.button_disable_drawable);
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    // The full-screen and full-screen-exit icons are both preloaded so the fragment can switch
    // between them without another resource lookup.
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    target.mRegistrationButtonFilledBg = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mRegistrationButtonWithCornerBg = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mECLLogoDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);
    target.mLiveAndPastStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_play_icon_v2);
    target.mBackArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mCurateCardPublishBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mSmartCardUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.smartcard_unselected_background);
    target.mRightTickWhiteIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_tick_white);
    target.mPlusBlueIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_blue);
    // Integer resources are read through getInteger; the field names echo the resource names, and
    // the values themselves live in the resource files.
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger40 = res.getInteger(R.integer.integer_40);
    target.mInteger_14 = res.getInteger(R.integer.integer_14);
    // Strings are fetched as plain text with getString, so any format placeholders remain for the
    // fragment to fill in.
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mLoadPreviousCommentMessage = res.getString(R.string.load_more_comments);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mViewsString = res.getString(R.string.screen_label_content_analytics_views);
    target.mCommentStaticText = res.getString(R.string.comments_text);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mPostStr = res.getString(R.string.create_forum_post_post);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mMarkAsCompleteLabel = res.getString(R.string.mark_as_complete);
    target.mMarkedAsCompleteSuccessMessage = res.getString(R.string.marked_as_complete_msg);
    target.mMarkedAsInCompleteSuccessMessage = res.getString(R.string.marked_as_incomplete_msg);
    target.mMarkedAsCompleteFailureMessage = res.getString(R.string.marked_as_complete_error_msg);
    target.mMarkedAsInCompleteFailureMessage = res.getString(R.string.marked_as_incomplete_error_msg);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCompletedLabel = res.getString(R.string.user_assign_completed);
    target.mRightArrowSymbol = res.getString(R.string.right_arrow_symbol);
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    // This message and mBookMarkSmartCardLabel further down read the same string resource, as do
    // the unbookmark pair, so either field of each pair yields the same text.
    target.mBookmarkSmartCardMessage = res.getString(R.string.smart_card_bookmark_insight_successful_message);
    target.mUnBookmarkSmartCardMessage = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
    target.mYouGotItRightLabel = res.getString(R.string.you_got_it_right);
    target.mLeapAheadLabel = res.getString(R.string.leap_ahead);
    target.mYouBeingLeapToTheCardInThisPathwayLabel = res.getString(R.string.you_are_being_leaped_to_the_card_in_this_pathway);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mAnswerLabel = res.getString(R.string.poll_card_show_answer);
    target.mVoteLabel = res.getString(R.string.vote_label);
    target.mRetryAnswerLabel = res.getString(R.string.poll_card_retry_answer);
    target.mScheduledUpcomingStreamText = res.getString(R.string.schedule_upcoming_stream);
    target.mScheduledUpcomingStreamAtText = res.getString(R.string.schedule_upcoming_stream_at);
    target.mUserScheduledUpcomingStreamAtText = res.getString(R.string.user_schedule_upcoming_stream_at);
    target.mScheduledStreamNowText = res.getString(R.string.schedule_stream_now);
    // Reads the same string resource as mDeletedCommentCardSuccessfully above, so the card and
    // comment deletion messages are identical unless one field is pointed at another resource.
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mCancelButton = res.getString(R.string.create_forum_post_cancel);
    target.mOk = res.getString(R.string.ok);
    target.mStreamerIsRunningLateMessage = res.getString(R.string.streamer_is_running_late_message);
    target.mStreamerIsRunningLateMessageForCreator = res.getString(R.string.streamer_is_running_late_message_for_creator);
    target.mLikeLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentLabel = res.getString(R.string.detailedcard_comment_label);
    target.mCommentTotalLabel = res.getString(R.string.detailedcard_comment_total_label);
    target.mCommentsTotalLabel = res.getString(R.string.detailedcard_comments_total_label);
    // These three labels are separate fields on the fragment; their text comes only from the
    // resources named here.
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mDefualtTimeIndicator = res.getString(R.string.tele_record_default_time);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mDurationText = res.getString(R.string.duration_text);
    target.mPlayNowText = res.getString(R.string.play_now_text);
    target.mNowPlayingText = res.getString(R.string.now_playing_text);
    target.mContinuePlayingText = res.getString(R.string.continue_playing_text);
    // Four size-unit labels are loaded together so the fragment can pick a unit when it formats a
    // file size for display.
    target.mBytes = res.getString(R.string.file_size_bytes_label);
    target.mKB = res.getString(R.string.file_size_kb_label);
    target.mMB = res.getString(R.string.file_size_mb_label);
    target.mGB = res.getString(R.string.file_size_gb_label);
    target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
    target.mPublishContentMsg = res.getString(R.string.published_content_success_msg);
    target.mRejectedContentMsg = res.getString(R.string.rejected_content_msg);
    target.mFailedToPublishErrorMsg = res.getString(R.string.failed_to_publish_error_msg);
    target.mFailedToRejectErrorMsg = res.getString(R.string.failed_to_reject_error_msg);
    target.mRejectBtnLabel = res.getString(R.string.reject_btn_label);
    target.mPublishBtnLabel = res.getString(R.string.pathway_label_publish);
    target.mOkayStr = res.getString(R.string.okay);
    // mCancelLabelStr and mCancelLabel below both read the same cancel resource.
    target.mCancelLabelStr = res.getString(R.string.cancel_label);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mBookMarkSmartCardLabel = res.getString(R.string.smart_card_bookmark_insight_successful_message);
    target.mUnBookMarkSmartCardLabel = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
    target.mRetryLabelStr = res.getString(R.string.btn_text_retry);
    target.mViewPostStr = res.getString(R.string.view_post_label);
    target.mCreateLabelText = res.getString(R.string.snack_bar_create_label);
    target.mEditLabelText = res.getString(R.string.snack_bar_edit_label);
    target.mSharingLabelStr = res.getString(R.string.snack_bar_sharing_label);
    target.mAssignText = res.getString(R.string.assign_this_title);
    target.mCardAssignSuccessMessage = res.getString(R.string.assign_success_message);
    target.mCardAssignFailureMessage = res.getString(R.string.assign_error_message);
    target.mCardSharedSuccessfullyMessage = res.getString(R.string.card_shared_successfully);
    target.mCardSharedFailureMessage = res.getString(R.string.card_shared_unsuccessfully);
    target.mPostCreatedSuccessLabel = res.getString(R.string.create_forum_post_successful_message);
    target.mPostUpdatedSuccessLabel = res.getString(R.string.create_forum_post_updated_message);
    target.mPostCreatedFailedLabel = res.getString(R.string.create_forum_post_failed_message);
    target.mPostUpdatedFailedLabel = res.getString(R.string.create_forum_post_update_failed_message);
    target.mCardRatingCountLabel = res.getString(R.string.card_rating_count_label);
    target.mPrivateDataStr = res.getString(R.string.private_data);
    target.mBeTheFirstOneToLikeAndComment = res.getString(R.string.be_the_first_one_to_like_amp_comment);
    target.mBeTheFirstOneToLike = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToComment = res.getString(R.string.be_the_first_one_to_comment);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCardDetailNotFoundLabel = res.getString(R.string.exception_message_not_found);
    target.mBookmarkFailureMessage = res.getString(R.string.card_footer_bookmark_failure_message);
    target.mBookmarkText = res.getString(R.string.bookmark_text);
    target.mAudioErrorMessage = res.getString(R.string.audio_error_message);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mContentDoesNotExist = res.getString(R.string.badge_content_does_not_exist);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mSorryLabel = res.getString(R.string.sorry_label);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    // This string is loaded like the others but is kept as a format pattern for date and time
    // text, so it must keep whatever placeholders the fragment's formatting code expects.
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
    target.mRegisterLabel = res.getString(R.string.register_label);
    target.mRegisteredLabel = res.getString(R.string.registered_label);
    target.mRegisteredToGetDetailsLabel = res.getString(R.string.registered_to_get_details_label);
    target.mPendingApproval = res.getString(R.string.pending_approval_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
    target.mAccessDeniedLabel = res.getString(R.string.access_denied_label);
    target.mPendingApprovalToastMessage = res.getString(R.string.pending_approval_toast_message);
    target.mRegistrationSuccessToastMessage = res.getString(R.string.registration_success_toast_message);
    target.mUnRegistrationSuccessToastMessage = res.getString(R.string.unregistration_success_toast_message);
    target.mCancelRegistrationMsg = res.getString(R.string.cancel_registration_msg);
    target.mUnRegisterLabel = res.getString(R.string.unregister_msg);
    target.mRequestingLabel = res.getString(R.string.requesting_label);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    // The last resource read; the constructor sets no further state after this point, and the
    // listeners above are already live.
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Releases everything the constructor bound. It may be called only once per binding: the second
   * call finds no target and throws. Resource-derived fields such as colors, drawables and strings
   * are left on the fragment; only view fields and listeners are cleared.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the rest of the teardown runs.
    DetailedCardFragment target = this.target;
    // A second unbind, or one after a failed construction that never stored the target, ends here
    // with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call on this object fails the check above instead of
    // repeating the teardown.
    this.target = null;

    // Every view field the constructor assigned on the fragment is set to null, so code that
    // touches them after unbind sees null rather than a view from a destroyed layout.
    target.mCoordinatorLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mCommentsContainer = null;
    target.mMainContainer = null;
    target.mNestedScrollLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mCardTitleDescriptionContainer = null;
    target.mCardTitleTV = null;
    target.mCardDescriptionTV = null;
    target.mDetailCardViewCountTV = null;
    target.mDetailCardVideoParentView = null;
    target.mDetailCardVideoBlurThumbnailIV = null;
    target.mDetailCardVideoThumbnailIV = null;
    target.mDetailCardVideoPlayIconIV = null;
    target.mVideoLoadingProgressBar = null;
    target.mDetailCardVideoScheduleTimeLabelTV = null;
    target.mDetailCardArticleParentContainer = null;
    target.mDetailCardArticleThumbnailIV = null;
    target.mDetailCardArticleThumbnailBlurImage = null;
    target.mDetailCardArticleContainer = null;
    target.mDetailCardArticleImageTitleTV = null;
    target.mDetailCardArticleImageDescriptionTV = null;
    target.mDetailCardArticleSourceNameTV = null;
    target.mDetailCardArticleImageContainer = null;
    target.mDetailCardPollMainContainer = null;
    target.mDetailCardFileTypeContainer = null;
    target.mDetailCardFileTypeImageView = null;
    target.mDetailCardFileTypeNameTv = null;
    target.mDetailCardFileSizeTv = null;
    target.mDetailCardPollQuizFileOptionRecyclerView = null;
    target.mSubmitAnswerBtn = null;
    target.mMarkAsCompleteBtn = null;
    target.mBtnAudioPlay = null;
    target.mTvCurrentTime = null;
    target.mTvRemainingTime = null;
    target.mTvPlayBackSpeed = null;
    target.mIvControllerPlay = null;
    target.mSbAudioProgress = null;
    target.mGroupAudioController = null;
    target.mChannelContainer = null;
    target.mLayoutCardAuthorSectionContainer = null;
    target.mChannelLableTV = null;
    target.mChannelLayout = null;
    target.mRatingBar = null;
    target.mContentLevelTV = null;
    target.mCardRatingCountLabelTV = null;
    target.mAuthorIconContainerView = null;
    target.mCardAuthorIcon = null;
    target.mCardAuthorName = null;
    target.authorDrawableIcon = null;
    target.mBlinkerIconIV = null;
    target.authorIconText = null;
    target.mCardAuthorHandler = null;
    target.mSuspendedIcon = null;
    target.mCardActionProgressDialogView = null;
    target.mLoadPreviousProgressBar = null;
    target.mCommentListRV = null;
    target.mUserSuggestionRV = null;
    target.mNoCommentContainer = null;
    target.mCommentBodyContainer = null;
    target.mCommentCountTV = null;
    target.mCommentPostContainerMainLayout = null;
    target.mFloatingAddCardButton = null;
    target.mPostComment = null;
    target.mNoCommentMessageTV = null;
    target.mTvNoCommentSubText = null;
    target.mLoadPreviousCommentTV = null;
    target.mPostButton = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIcon = null;
    target.mEmptyViewMessage = null;
    target.mVoterViewContainerRV = null;
    target.mVoterLikeCountTextView = null;
    target.mVoterCommentCountTextView = null;
    target.mFooterLikeBtnImageView = null;
    target.mFooterCommentBtnImageView = null;
    target.mFooterBookmarkBtnImageView = null;
    target.mEmptyVotersListMsgTV = null;
    target.mFooterContainerLayout = null;
    target.mCommentBoxLayout = null;
    target.mCloseCommentBoxIcon = null;
    target.mClCardDurationPrice = null;
    target.mTvCardDuration = null;
    target.mTvCardPrice = null;
    target.mTvCardPriceLabel = null;
    target.mCurateContentBottomView = null;
    target.mCurateCardPublishBtn = null;
    target.mCurateCardRejectBtn = null;
    target.mCreatePostLottieAnimationView = null;
    target.mCreatePostMessageView = null;
    target.mCreatePostSecondaryActionBtn = null;
    target.mCreatePostPrimaryActionBtn = null;
    target.mTagsLabelTV = null;
    target.mTvCardTags = null;
    target.mLoaderLoaderLayout = null;
    target.mLoader = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mVideoPlayerView = null;
    target.mVILTMainContainer = null;
    target.mVILTCardTitleLabel = null;
    target.mVILTCardBannerCardView = null;
    target.mVILTCardBannerImageView = null;
    target.mVILTCardBannerBlurImageView = null;
    target.mVILTStartEndDateLabel = null;
    target.mVILTStartEndTimeLabel = null;
    target.mVILTMeetingDescriptionLabel = null;
    target.mVILTRegisterBtn = null;
    target.mVILTRegistrationReguestContainer = null;
    target.mMeetingUrlLabel = null;
    target.mAttendeesCountImage = null;
    target.mAttendeesCountLabel = null;
    target.mAttendeesDivider = null;
    target.mViewChannelCountImage = null;
    target.mChannelCountLabel = null;
    target.mChannelCountDivider = null;
    target.mViewTeamCountImage = null;
    target.mTeamCountLabel = null;
    target.mMarkAsCompleteRequestingContainer = null;
    target.mMarkAsCompleteRequestingProgressBar = null;
    target.mMarkAsCompleteRequestingLabelTv = null;

    // Each listener closure captures the fragment. Clearing the listeners stops taps from calling
    // fragment methods whose view fields are already null, and drops the path from the view tree
    // back to the fragment.
    viewFileTypeContainer.setOnClickListener(null);
    viewFileTypeContainer = null;
    viewAudioPlay.setOnClickListener(null);
    viewAudioPlay = null;
    viewPlaybackSpeed.setOnClickListener(null);
    viewPlaybackSpeed = null;
    viewControllerPlay.setOnClickListener(null);
    viewControllerPlay = null;
    viewFloatingAdd.setOnClickListener(null);
    viewFloatingAdd = null;
    viewLoadPreviousComment.setOnClickListener(null);
    viewLoadPreviousComment = null;
    viewPostButton.setOnClickListener(null);
    viewPostButton = null;
    viewBookmarkIcon.setOnClickListener(null);
    viewBookmarkIcon = null;
    viewCuratePublish.setOnClickListener(null);
    viewCuratePublish = null;
    viewCurateReject.setOnClickListener(null);
    viewCurateReject = null;
    viewSecondaryAction.setOnClickListener(null);
    viewSecondaryAction = null;
    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;
    // The paired attendee, channel and group views each had their own listener, so all six are
    // cleared one by one.
    viewAttendeesImage.setOnClickListener(null);
    viewAttendeesImage = null;
    viewAttendeesCount.setOnClickListener(null);
    viewAttendeesCount = null;
    viewChannelImage.setOnClickListener(null);
    viewChannelImage = null;
    viewChannelCount.setOnClickListener(null);
    viewChannelCount = null;
    viewGroupImage.setOnClickListener(null);
    viewGroupImage = null;
    viewGroupCount.setOnClickListener(null);
    viewGroupCount = null;
    // Forward and rewind are cleared through this object's own references, since the fragment
    // never held fields for them.
    viewControllerForward.setOnClickListener(null);
    viewControllerForward = null;
    viewControllerRewind.setOnClickListener(null);
    viewControllerRewind = null;

    // The parent binding's teardown runs last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
