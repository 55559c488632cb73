/*
 * Connects a DetailedJourneyFragment to its inflated layout and its resources. The constructor
 * first lets the LoadDataFragment binding handle the superclass. It then looks up each required
 * view by id, casts it, and assigns it to a fragment field. Four of those views also get click
 * listeners that call fragment handler methods. Finally it reads colors, one dimension, drawables,
 * integers and strings from the layout's Context into fragment fields. unbind reverses the view
 * part: it nulls the view fields, detaches the four listeners, and then hands off to the
 * superclass. It can run only once per binding.
 */
package com.galvatro.feature.journey.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class DetailedJourneyFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. A non-null value means the binding is still live,
   * and unbind uses that to refuse a second call.
   */
  private DetailedJourneyFragment target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * fragment's own field references have been cleared.
   */
  private View startPathwayView;

  private View loadPreviousCommentView;

  private View curatePublishView;

  private View curateRejectView;

  @UiThread
  public DetailedJourneyFragment_ViewBinding(DetailedJourneyFragment target, View source) {
    // Runs first, so the LoadDataFragment fields are bound before any field of this subclass.
    super(target, source);

    this.target = target;

    // Each lookup searches the given source view for the id. If the view is missing, or is not of
    // the requested class, ButterKnife throws an exception whose message includes the quoted field
    // description. So renaming a layout id or changing a widget type shows up here, when the view
    // is created.
    target.mDetailedJourneyLayout = Utils.findRequiredViewAsType(source, R.id.detailed_journey_layout, "field 'mDetailedJourneyLayout'", LinearLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_journey_detail_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mJourneyHeaderImage = Utils.findRequiredViewAsType(source, R.id.journey_image, "field 'mJourneyHeaderImage'", AppCompatImageView.class);
    target.mJourneyBlurHeaderImage = Utils.findRequiredViewAsType(source, R.id.journey_background_blur_image, "field 'mJourneyBlurHeaderImage'", AppCompatImageView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.mOverlay = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mJourneyTitleView = Utils.findRequiredViewAsType(source, R.id.journey_title_view, "field 'mJourneyTitleView'", AppCompatTextView.class);
    target.mJourneyDescriptionView = Utils.findRequiredViewAsType(source, R.id.journey_description_view, "field 'mJourneyDescriptionView'", ReadMoreTextView.class);
    target.mChannelListContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelListContainer'", ConstraintLayout.class);
    target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    target.mChannelLabelView = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLabelView'", AppCompatTextView.class);
    target.mJourneyViewCount = Utils.findRequiredViewAsType(source, R.id.journey_view_count, "field 'mJourneyViewCount'", AppCompatTextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mCardLevelView = Utils.findRequiredViewAsType(source, R.id.card_level_view, "field 'mCardLevelView'", AppCompatTextView.class);
    target.mJourneyCardRatingCountTV = Utils.findRequiredViewAsType(source, R.id.card_rating_count_label_TV, "field 'mJourneyCardRatingCountTV'", AppCompatTextView.class);
    target.mAuthorIconContainerView = Utils.findRequiredViewAsType(source, R.id.author_container_view, "field 'mAuthorIconContainerView'", ConstraintLayout.class);
    target.mAuthorImageView = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mAuthorImageView'", AppCompatImageView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCard_suspendedIcon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mAuthorNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorNameView'", AppCompatTextView.class);
    target.mAuthorSubText = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mAuthorSubText'", AppCompatTextView.class);
    target.mBlinkerIconIV = Utils.findRequiredViewAsType(source, R.id.blinker_icon, "field 'mBlinkerIconIV'", AppCompatImageView.class);
    target.authorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.drawable_icon, "field 'authorDrawableIcon'", AppCompatImageView.class);
    target.authorIconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'authorIconText'", AppCompatTextView.class);
    target.mJourneySectionRV = Utils.findRequiredViewAsType(source, R.id.journey_section_rv, "field 'mJourneySectionRV'", RecyclerView.class);
    target.mBadgeCardContainer = Utils.findRequiredViewAsType(source, R.id.badge_card_container, "field 'mBadgeCardContainer'", CardView.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeImageIV = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImageIV'", AppCompatImageView.class);
    // The description names both the field and the handler method, so a missing id points at both
    // in the error. The view is found once and then cast separately, because the untyped View is
    // also needed for the listener and for the startPathwayView field.
    View view = Utils.findRequiredView(source, R.id.start_pathway, "field 'mStartJourneyBtn' and method 'onPathwayStartClick'");
    target.mStartJourneyBtn = Utils.castView(view, R.id.start_pathway, "field 'mStartJourneyBtn'", AppCompatButton.class);
    startPathwayView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread.
    // A fast double tap therefore calls onPathwayStartClick only once. The anonymous class
    // captures the fragment through the constructor's target parameter, which is not the nulled
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPathwayStartClick();
      }
    });
    target.mJourneyProgressBar = Utils.findRequiredViewAsType(source, R.id.pathway_progress, "field 'mJourneyProgressBar'", ProgressBar.class);
    target.mProgressPercentText = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'mProgressPercentText'", AppCompatTextView.class);
    target.mCommentPostContainer = Utils.findRequiredViewAsType(source, R.id.comment_post_container, "field 'mCommentPostContainer'", CardView.class);
    target.mCommentSectionContainer = Utils.findRequiredViewAsType(source, R.id.comment_section_container, "field 'mCommentSectionContainer'", RelativeLayout.class);
    target.mCommentBodyContainer = Utils.findRequiredViewAsType(source, R.id.comment_body_container, "field 'mCommentBodyContainer'", RelativeLayout.class);
    target.mCommentCountTV = Utils.findRequiredViewAsType(source, R.id.comment_count_section, "field 'mCommentCountTV'", AppCompatTextView.class);
    // The local view variable is reused for each clickable view. Every reassignment must be
    // followed by storing it in its own field, otherwise unbind could not detach that listener.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_container, "field 'mLoadPreviousCommentContainer' and method 'onLoadPreviousCommentClick'");
    target.mLoadPreviousCommentContainer = Utils.castView(view, R.id.load_previous_comment_container, "field 'mLoadPreviousCommentContainer'", LinearLayout.class);
    loadPreviousCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadPreviousCommentClick();
      }
    });
    target.mLoadPreviousCommentTV = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_tv, "field 'mLoadPreviousCommentTV'", AppCompatTextView.class);
    target.mLoadPreviousProgressBar = Utils.findRequiredViewAsType(source, R.id.load_previous_progress_bar, "field 'mLoadPreviousProgressBar'", ProgressBar.class);
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    target.mNoCommentContainer = Utils.findRequiredViewAsType(source, R.id.no_comment_container, "field 'mNoCommentContainer'", RelativeLayout.class);
    target.mNoMessageView = Utils.findRequiredViewAsType(source, R.id.no_comment_messageTV, "field 'mNoMessageView'", AppCompatTextView.class);
    target.mTvNoCommentSubText = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_container_add_comment, "field 'mTvNoCommentSubText'", AppCompatTextView.class);
    target.mClCardDurationPrice = Utils.findRequiredViewAsType(source, R.id.layout_card_duration_price, "field 'mClCardDurationPrice'", ConstraintLayout.class);
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_duration, "field 'mTvCardDuration'", AppCompatTextView.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'mTvCardPrice'", AppCompatTextView.class);
    target.mTvCardPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_card_price_label, "field 'mTvCardPriceLabel'", AppCompatTextView.class);
    // Bound untyped like mOverlay, so the curate bottom area can be any View subclass in the
    // layout.
    target.mCurateContentBottomView = Utils.findRequiredView(source, R.id.layout_curate_content_bottom_layout_view, "field 'mCurateContentBottomView'");
    // The publish and reject buttons below follow the same pattern as the start button. Each click
    // goes through the debouncing listener to publishCurateContentClick or
    // rejectCurateContentClick.
    view = Utils.findRequiredView(source, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn' and method 'publishCurateContentClick'");
    target.mCurateCardPublishBtn = Utils.castView(view, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn'", AppCompatButton.class);
    curatePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishCurateContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn' and method 'rejectCurateContentClick'");
    target.mCurateCardRejectBtn = Utils.castView(view, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn'", AppCompatButton.class);
    curateRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectCurateContentClick();
      }
    });
    target.mLagLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_tagLayout, "field 'mLagLayout'", LinearLayout.class);
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.tv_journey_detail_tags, "field 'mTvCardTags'", ReadMoreTextView.class);

    // Resource values are read once, from the Context of the view being bound. Later changes to
    // resources are not picked up unless a new binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color as an int with the Context's theme and also works
    // on API levels that lack Context.getColor.
    target.mWhiteColorCode = ContextCompat.getColor(context, R.color.white);
    target.mBlackColorCode = ContextCompat.getColor(context, R.color.black);
    target.mStarGolderColor = ContextCompat.getColor(context, R.color.golden_star_fill_color);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    // getDimensionPixelSize converts dp to whole pixels by rounding, and returns at least 1 for a
    // non-zero size. For example, 50dp at density 2.0 gives 100 pixels, and at density 1.5 it
    // gives 75.
    target.mTab50Margin = res.getDimensionPixelSize(R.dimen.dimen_50dp);
    // Each drawable lookup goes through ContextCompat for the same API-level reason as the colors.
    // The four drawables are stored on the fragment as separate fields.
    target.mCurateCardPublishBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mWhiteBackgroundBg = ContextCompat.getDrawable(context, R.drawable.badge_layout_bg);
    target.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    target.mBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    // The integer resources are read as plain ints, and the fragment uses them wherever these
    // fields are read.
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger40 = res.getInteger(R.integer.integer_40);
    // Strings are read as stored, so any format placeholders they contain are still present.
    // Formatting is left to the code that uses these fields.
    target.mBadgeContentDoesNotExist = res.getString(R.string.badge_content_does_not_exist);
    target.mJourneyLabel = res.getString(R.string.screen_label_journey);
    target.mViewsString = res.getString(R.string.screen_label_content_analytics_views);
    target.mStartText = res.getString(R.string.user_assign_start);
    target.mCompleteText = res.getString(R.string.mark_as_complete);
    target.mCompletedText = res.getString(R.string.user_assign_completed);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mStartJourneyWhenNoBadgeLabel = res.getString(R.string.start_journey_label_no_badge);
    target.mContinueJourneyWhenNoBadgeLabel = res.getString(R.string.continue_journey_label_no_badge);
    target.mCompletedJourneyWhenNoBadgeLabel = res.getString(R.string.completed_journey_label_no_badge);
    target.mKeepLearningText = res.getString(R.string.keep_learning_text);
    target.mPublishedJourneyString = res.getString(R.string.published_journey_text);
    target.mCommentStaticText = res.getString(R.string.comments_text);
    target.mAddDescritptionStr = res.getString(R.string.add_a_descriptions);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mNoCommentText = res.getString(R.string.no_comment_message);
    target.mLoadPreviousCommentString = res.getString(R.string.load_more_comments);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mRejectBtnLabel = res.getString(R.string.reject_btn_label);
    target.mPublishBtnLabel = res.getString(R.string.pathway_label_publish);
    target.mPublishContentMsg = res.getString(R.string.published_content_success_msg);
    target.mRejectedContentMsg = res.getString(R.string.rejected_content_msg);
    target.mFailedToPublishErrorMsg = res.getString(R.string.failed_to_publish_error_msg);
    target.mFailedToRejectErrorMsg = res.getString(R.string.failed_to_reject_error_msg);
    target.mCardRatingCountLabel = res.getString(R.string.card_rating_count_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mStringJourneyNotPublish = res.getString(R.string.journey_not_published);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mTimeRestrictedDialogTitleMessage = res.getString(R.string.time_restricted_error_title_message);
    target.mTimeRestrictedDialogDescriptionMessage = res.getString(R.string.time_restricted_error_description_message);
    target.mOKText = res.getString(R.string.ok);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Clears what the constructor set up so the fragment does not keep references to its views after
   * teardown. It must be called at most once.
   */
  @Override
  public void unbind() {
    DetailedJourneyFragment target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // Only the view fields are cleared. The color, dimension, drawable, integer and string fields
    // set in the constructor keep their values on the fragment.
    target.mDetailedJourneyLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewIcon = null;
    target.mEmptyViewMessage = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mCollapsingToolbar = null;
    target.mJourneyHeaderImage = null;
    target.mJourneyBlurHeaderImage = null;
    target.mOverlay = null;
    target.mNestedScrollView = null;
    target.mJourneyTitleView = null;
    target.mJourneyDescriptionView = null;
    target.mChannelListContainer = null;
    target.mChannelLayout = null;
    target.mChannelLabelView = null;
    target.mJourneyViewCount = null;
    target.mRatingBar = null;
    target.mCardLevelView = null;
    target.mJourneyCardRatingCountTV = null;
    target.mAuthorIconContainerView = null;
    target.mAuthorImageView = null;
    target.mSuspendedIcon = null;
    target.mAuthorNameView = null;
    target.mAuthorSubText = null;
    target.mBlinkerIconIV = null;
    target.authorDrawableIcon = null;
    target.authorIconText = null;
    target.mJourneySectionRV = null;
    target.mBadgeCardContainer = null;
    target.mBadgeNameTV = null;
    target.mBadgeImageIV = null;
    target.mStartJourneyBtn = null;
    target.mJourneyProgressBar = null;
    target.mProgressPercentText = null;
    target.mCommentPostContainer = null;
    target.mCommentSectionContainer = null;
    target.mCommentBodyContainer = null;
    target.mCommentCountTV = null;
    target.mLoadPreviousCommentContainer = null;
    target.mLoadPreviousCommentTV = null;
    target.mLoadPreviousProgressBar = null;
    target.mCommentListRV = null;
    target.mNoCommentContainer = null;
    target.mNoMessageView = null;
    target.mTvNoCommentSubText = null;
    target.mClCardDurationPrice = null;
    target.mTvCardDuration = null;
    target.mTvCardPrice = null;
    target.mTvCardPriceLabel = null;
    target.mCurateContentBottomView = null;
    target.mCurateCardPublishBtn = null;
    target.mCurateCardRejectBtn = null;
    target.mLagLayout = null;
    target.mTvCardTags = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold. Clearing the stored views afterwards drops this binding's own
    // references. These calls assume the constructor completed, because all four fields were set
    // there.
    startPathwayView.setOnClickListener(null);
    startPathwayView = null;
    loadPreviousCommentView.setOnClickListener(null);
    loadPreviousCommentView = null;
    curatePublishView.setOnClickListener(null);
    curatePublishView = null;
    curateRejectView.setOnClickListener(null);
    curateRejectView = null;

    // Runs last, the reverse of the constructor, so the superclass bindings are released after
    // this subclass's bindings.
    super.unbind();
  }
}
