/*
 * Binds a DetailedPathwayFragment to its inflated layout by looking up each required child view by
 * resource id, casting it to the type the fragment field declares, and storing it in that field.
 * Five of those views (the load-previous-comments text, the post button, the bookmark footer icon,
 * and the curate publish and reject buttons) also get debounced click listeners that call the
 * matching fragment method. After the views, the constructor reads colors, drawables, integers and
 * strings from the same context's resources into further fragment fields. unbind undoes the view
 * part in reverse: it clears the view fields, detaches the five listeners and then defers to the
 * parent binding. The constructor must run once on the UI thread before the fragment touches any
 * of these fields, and unbind may run only once afterwards.
 */
package com.galvatro.feature.detailedPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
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
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.galvatro.view.ReadMoreTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Extends the parent binding so the fields the parent class binds are set up by the super
 * constructor, and this class adds only the detailed-pathway fields on top.
 */
public class DetailedPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; it is set in the constructor and set to null in unbind, which is how a
   * second unbind call is detected.
   */
  private DetailedPathwayFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field for the same view
   * is nulled separately, so this reference is needed to reach the view after that.
   */
  private View loadPreviousCommentView;

  /**
   * Post button view retained for removing its click listener in unbind.
   */
  private View postButtonView;

  /**
   * Curate publish button view retained for removing its click listener in unbind.
   */
  private View publishButtonView;

  /**
   * Curate reject button view retained for removing its click listener in unbind.
   */
  private View rejectButtonView;

  /**
   * Bookmark footer icon view retained for removing its click listener in unbind.
   */
  private View bookmarkIconView;

  /**
   * Must be called on the main thread, as the annotation marks, because it reads views and sets
   * click listeners; every lookup searches under source, so source must be the root of the
   * inflated fragment layout.
   */
  @UiThread
  public DetailedPathwayFragment_ViewBinding(final DetailedPathwayFragment target, View source) {
    // The parent binding runs first, so any fields it owns are already set before the lookups
    // below begin.
    super(target, source);

    this.target = target;

    // Holds each view that needs both a field and a click listener, reused across the five such
    // bindings so each listener is set on the exact view just found.
    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is missing from the layout or the view is not of the given class, so a layout that lacks any
    // of these ids fails at bind time rather than later with a null field.
    target.mNoCommentContainerLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_container, "field 'mNoCommentContainerLayout'", ConstraintLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_journey_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mNewPathwayCardItem = Utils.findRequiredViewAsType(source, R.id.new_pathway_card_item, "field 'mNewPathwayCardItem'", RelativeLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    // The root layout of the detailed pathway screen is looked up like any other child; if source
    // itself carries this id, findViewById can return source.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_pathway_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPathwayToolbar = Utils.findRequiredViewAsType(source, R.id.pathway_toolbar, "field 'mPathwayToolbar'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mPathwayBlurBackgroundImage = Utils.findRequiredViewAsType(source, R.id.pathway_background_blur_image, "field 'mPathwayBlurBackgroundImage'", AppCompatImageView.class);
    target.mActionBarTitleRL = Utils.findRequiredViewAsType(source, R.id.action_bar_profile_view, "field 'mActionBarTitleRL'", RelativeLayout.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.pathway_screen_title, "field 'mActionBarTitle'", AppCompatTextView.class);
    target.mPathwayCardContainerView = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mPathwayCardContainerView'", CardView.class);
    target.mSmartBiteCountText = Utils.findRequiredViewAsType(source, R.id.smartbite_count_text, "field 'mSmartBiteCountText'", AppCompatTextView.class);
    target.mSmartBiteRecyclerView = Utils.findRequiredViewAsType(source, R.id.smartbite_recycler_view, "field 'mSmartBiteRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mChannelContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelContainer'", ConstraintLayout.class);
    target.mChannelLableTV = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLableTV'", AppCompatTextView.class);
    target.mPathwayProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mPathwayProfileIcon'", AppCompatImageView.class);
    // Ids such as name, handle, drawable_icon and icon_text are generic, so if the layout includes
    // several sub-layouts with the same id, the first match found under source is the one bound.
    target.mPathwayProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPathwayProfileName'", AppCompatTextView.class);
    target.authorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.drawable_icon, "field 'authorDrawableIcon'", AppCompatImageView.class);
    target.authorIconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'authorIconText'", AppCompatTextView.class);
    target.mPathwayProfileHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mPathwayProfileHandle'", AppCompatTextView.class);
    target.mAuthorIconContainerView = Utils.findRequiredViewAsType(source, R.id.author_container_view, "field 'mAuthorIconContainerView'", ConstraintLayout.class);
    target.mPathwayImage = Utils.findRequiredViewAsType(source, R.id.pathway_image, "field 'mPathwayImage'", AppCompatImageView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCard_suspendedIcon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mPathwayTitle = Utils.findRequiredViewAsType(source, R.id.pathway_title, "field 'mPathwayTitle'", AppCompatTextView.class);
    target.mPathwayDescription = Utils.findRequiredViewAsType(source, R.id.pathway_description, "field 'mPathwayDescription'", ReadMoreTextView.class);
    target.mBlinkerIconTV = Utils.findRequiredViewAsType(source, R.id.blinker_icon, "field 'mBlinkerIconTV'", AppCompatImageView.class);
    target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mContentLevelTV = Utils.findRequiredViewAsType(source, R.id.card_level_view, "field 'mContentLevelTV'", AppCompatTextView.class);
    target.mCardRatingCountLabelTV = Utils.findRequiredViewAsType(source, R.id.card_rating_count_label_TV, "field 'mCardRatingCountLabelTV'", AppCompatTextView.class);
    target.mPathwayViewCount = Utils.findRequiredViewAsType(source, R.id.pathway_view_count, "field 'mPathwayViewCount'", AppCompatTextView.class);
    target.mBadgeCardContainer = Utils.findRequiredViewAsType(source, R.id.badge_card_container, "field 'mBadgeCardContainer'", CardView.class);
    target.mBadgeImageIV = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImageIV'", AppCompatImageView.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mStartPathwayBtn = Utils.findRequiredViewAsType(source, R.id.start_pathway, "field 'mStartPathwayBtn'", AppCompatButton.class);
    target.mPathwayProgressStatusTV = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'mPathwayProgressStatusTV'", AppCompatTextView.class);
    // The overlay is bound without a cast, so the fragment field receives a plain View and any
    // view type in the layout is accepted for this id.
    target.mOverlay = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mNoInternetConnectionLayout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'mNoInternetConnectionLayout'", LinearLayout.class);
    target.mPathwayProgressBar = Utils.findRequiredViewAsType(source, R.id.pathway_progress, "field 'mPathwayProgressBar'", ProgressBar.class);
    // A constraint Group holds no child views itself; it refers to other views by id so the
    // fragment can change the visibility of all of them through this single field.
    target.mCommentBodyContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_list_container, "field 'mCommentBodyContainer'", Group.class);
    target.mCommentCountTV = Utils.findRequiredViewAsType(source, R.id.comment_count_section, "field 'mCommentCountTV'", AppCompatTextView.class);
    target.mCommentPostContainer = Utils.findRequiredViewAsType(source, R.id.comment_post_container_main_layout, "field 'mCommentPostContainer'", ConstraintLayout.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses of this id.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_tv, "field 'mLoadPreviousCommentTV' and method 'onLoadPreviousCommentClick'");
    // castView checks the view found above against AppCompatTextView and throws
    // IllegalStateException with the field description if it is of another type.
    target.mLoadPreviousCommentTV = Utils.castView(view, R.id.load_previous_comment_tv, "field 'mLoadPreviousCommentTV'", AppCompatTextView.class);
    // Saved before the listener is set so unbind can later detach it even after the fragment's
    // field has been cleared.
    loadPreviousCommentView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, until a re-enable posted to the main thread runs; that flag is shared
    // by all such listeners, so fast taps across these five views collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target parameter, so the view keeps a
        // reference to the fragment until unbind removes the listener.
        target.onLoadPreviousCommentClick();
      }
    });
    target.mLoadPreviousProgressBar = Utils.findRequiredViewAsType(source, R.id.load_previous_progress_bar, "field 'mLoadPreviousProgressBar'", ProgressBar.class);
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    // The suggestion list is bound with the app's own RecyclerView subclass; the cast fails if the
    // layout declares a plain RecyclerView for this id.
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // Post button is found, cast to AppCompatTextView rather than a Button type, and wired to
    // onPostCommentClick in the same four steps as the previous comment link.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'onPostCommentClick'");
    target.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatTextView.class);
    postButtonView = view;
    // Clicks go to onPostCommentClick with no arguments; the fragment reads the comment text from
    // its own mPostComment field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPostCommentClick();
      }
    });
    target.mNoCommentContainer = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_box_empty_state, "field 'mNoCommentContainer'", ConstraintLayout.class);
    target.mNoMessageView = Utils.findRequiredViewAsType(source, R.id.no_comment_messageTV, "field 'mNoMessageView'", AppCompatTextView.class);
    target.mTvNoCommentSubText = Utils.findRequiredViewAsType(source, R.id.tv_empty_container_add_comment_message, "field 'mTvNoCommentSubText'", AppCompatTextView.class);
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
    target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
    target.mFooterLikeBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
    target.mFooterCommentBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
    // The bookmark footer icon is an image view, but it is made clickable by the listener set
    // below, which calls clickOnBookmarkIcon.
    view = Utils.findRequiredView(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView' and method 'clickOnBookmarkIcon'");
    target.mFooterBookmarkBtnImageView = Utils.castView(view, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
    bookmarkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    // Bound as a plain View, so the curate bottom area may be any layout type; its publish and
    // reject buttons are found separately below.
    target.mCurateContentBottomView = Utils.findRequiredView(source, R.id.layout_curate_content_bottom_layout_view, "field 'mCurateContentBottomView'");
    // The publish button is wired to publishCurateContentClick; it is found under source like
    // every other view, not under the curate bottom view.
    view = Utils.findRequiredView(source, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn' and method 'publishCurateContentClick'");
    target.mCurateCardPublishBtn = Utils.castView(view, R.id.curate_detail_channel_card_publish_btn, "field 'mCurateCardPublishBtn'", AppCompatButton.class);
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.publishCurateContentClick();
      }
    });
    // The reject button is wired to rejectCurateContentClick with the same find, cast, save and
    // listen order as the publish button.
    view = Utils.findRequiredView(source, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn' and method 'rejectCurateContentClick'");
    target.mCurateCardRejectBtn = Utils.castView(view, R.id.curate_detail_card_reject_btn, "field 'mCurateCardRejectBtn'", AppCompatButton.class);
    rejectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rejectCurateContentClick();
      }
    });
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_tagLayout, "field 'mTagLayout'", LinearLayout.class);
    // Tags use the app's ReadMoreTextView, the same type as the pathway description, so a layout
    // using a plain text view for this id fails the cast.
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.tv_pathway_detail_tags, "field 'mTvCardTags'", ReadMoreTextView.class);

    // Resources come from the context of the bound view, so colors and strings follow that
    // context's theme and configuration such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color for the context, using the theme where the
    // platform supports it, and stores it as a packed ARGB int.
    target.mWhiteColorCode = ContextCompat.getColor(context, R.color.white);
    target.mBlackColorCode = ContextCompat.getColor(context, R.color.black);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.light_gray);
    // The disabled color is taken from a library resource name rather than an app color, so its
    // value follows whatever that library resource defines.
    target.mDisableColor = ContextCompat.getColor(context, R.color.com_facebook_button_background_color_disabled);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mHintColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mStarGolderColor = ContextCompat.getColor(context, R.color.golden_star_fill_color);
    // ContextCompat.getDrawable returns a Drawable or throws Resources.NotFoundException if the id
    // has no drawable; these are loaded once here and reused by the fragment.
    target.mWhiteBackgroundBg = ContextCompat.getDrawable(context, R.drawable.badge_layout_bg);
    target.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mBookmarkBlackDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark);
    target.mBookmarkedDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark_selected);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mCurateCardPublishBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mECLLogoDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    // Integer resources are read with getInteger, so their values come from the resource files and
    // can differ per configuration; the field names need not match those values.
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger40 = res.getInteger(R.integer.integer_40);
    target.mInteger_14 = res.getInteger(R.integer.integer_14);
    // Same string resource as mPublishedPathwayLable further down, so both fields hold equal text.
    target.mPathwayDefaultScreenTitle = res.getString(R.string.pathway_button_text);
    target.mPathwaySmartBitesNoDataAvailable = res.getString(R.string.offline_label_pathway_smartbites_data_not_available);
    target.mPathwaySmartBitsNoDataAvailable = res.getString(R.string.offline_label_pathway_smartbits_data_not_available);
    target.mPathwayShareTitle = res.getString(R.string.pathway_share_title);
    target.mPathwayCantShareMessage = res.getString(R.string.pathway_share_message_cantshare);
    target.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
    target.mNoCardErrorMessage = res.getString(R.string.pathway_nocard_error_message);
    target.mPathwayNotPublishSuccessfully = res.getString(R.string.pathway_not_publish_successfully_message);
    // Same resource as mCompleteText, so these two fields always hold equal text.
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mSmartCardsText = res.getString(R.string.screen_label_smartbites);
    target.mStartText = res.getString(R.string.user_assign_start);
    target.mCompleteText = res.getString(R.string.user_assign_complete);
    target.mCompletedText = res.getString(R.string.user_assign_completed);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mMarkAsCompleteText = res.getString(R.string.mark_as_complete);
    target.mErrorMsgText = res.getString(R.string.exception_message_generic);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mLetStartPathwayStr = res.getString(R.string.lets_start_learning_path);
    target.mKeepLearningStr = res.getString(R.string.keep_learning_text);
    target.mLearnAsIfYouWereLiveForeverStr = res.getString(R.string.learn_as_if_you_were_to_live_forever);
    target.mPathwayLable = res.getString(R.string.screen_label_pathway);
    target.mViewsString = res.getString(R.string.screen_label_content_analytics_views);
    target.mBookMarkPathwayLabel = res.getString(R.string.pathway_bookmark_message);
    target.mUnBookMarkPathwayLabel = res.getString(R.string.pathway_unbookmark_message);
    target.mBookmarkFailedString = res.getString(R.string.pathway_bookmark_failed);
    target.mUnBookmarkFailedString = res.getString(R.string.pathway_unbookmarked_failed);
    target.mPathwayDeleteUnsuccessfulStr = res.getString(R.string.pathway_delete_unsuccessful_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mNoCommentText = res.getString(R.string.no_comment_message);
    target.mNoCommentMessageText = res.getString(R.string.be_the_first_to_comment);
    target.mLoadPreviousCommentString = res.getString(R.string.load_more_comments);
    target.mCommentStaticText = res.getString(R.string.comments_text);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mPathwayDraftStateMsg = res.getString(R.string.pathway_card_draft_state_msg);
    target.mPathwayEmptyStateMsg = res.getString(R.string.pathway_card_empty_state_msg);
    // Reads pathway_button_text again, giving the same value as mPathwayDefaultScreenTitle.
    target.mPublishedPathwayLable = res.getString(R.string.pathway_button_text);
    target.mDraftPathwayLable = res.getString(R.string.draft_pathway_label);
    target.mLikeLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentLabel = res.getString(R.string.detailedcard_comment_label);
    target.mContentDoesNotExist = res.getString(R.string.badge_content_does_not_exist);
    target.mRejectBtnLabel = res.getString(R.string.reject_btn_label);
    target.mPublishBtnLabel = res.getString(R.string.pathway_label_publish);
    target.mPublishContentMsg = res.getString(R.string.published_content_success_msg);
    target.mRejectedContentMsg = res.getString(R.string.rejected_content_msg);
    target.mFailedToPublishErrorMsg = res.getString(R.string.failed_to_publish_error_msg);
    target.mFailedToRejectErrorMsg = res.getString(R.string.failed_to_reject_error_msg);
    target.mCardRatingCountLabel = res.getString(R.string.card_rating_count_label);
    target.mBeTheFirstOneToLikeAndComment = res.getString(R.string.be_the_first_one_to_like_amp_comment);
    target.mBeTheFirstOneToLike = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToComment = res.getString(R.string.be_the_first_one_to_comment);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mYesLable = res.getString(R.string.yes);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mStringSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mStringPathwayCompletedCount = res.getString(R.string.pathway_completed_count_lable);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    // Last resource lookup; every one of these fields is assigned only here, and unbind leaves
    // them set.
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Releases the view references so the fragment does not hold detached views after its view is
   * destroyed; calling it twice throws.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is set to null on the next lines but the local is
    // still needed to clear the fragment's fields.
    DetailedPathwayFragment target = this.target;
    // A null target means unbind already ran, so the second call fails with IllegalStateException
    // instead of reaching the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, drawables, integers and strings read in the
    // constructor stay on the fragment.
    target.mNoCommentContainerLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mNewPathwayCardItem = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewIcon = null;
    target.mEmptyViewMessage = null;
    target.mCoordinatorLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mPathwayToolbar = null;
    target.mNestedScrollView = null;
    target.mPathwayBlurBackgroundImage = null;
    target.mActionBarTitleRL = null;
    target.mActionBarTitle = null;
    target.mPathwayCardContainerView = null;
    target.mSmartBiteCountText = null;
    target.mSmartBiteRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mChannelContainer = null;
    target.mChannelLableTV = null;
    target.mPathwayProfileIcon = null;
    target.mPathwayProfileName = null;
    target.authorDrawableIcon = null;
    target.authorIconText = null;
    target.mPathwayProfileHandle = null;
    target.mAuthorIconContainerView = null;
    target.mPathwayImage = null;
    target.mSuspendedIcon = null;
    target.mPathwayTitle = null;
    target.mPathwayDescription = null;
    target.mBlinkerIconTV = null;
    target.mChannelLayout = null;
    target.mRatingBar = null;
    target.mContentLevelTV = null;
    target.mCardRatingCountLabelTV = null;
    target.mPathwayViewCount = null;
    target.mBadgeCardContainer = null;
    target.mBadgeImageIV = null;
    target.mBadgeNameTV = null;
    target.mStartPathwayBtn = null;
    target.mPathwayProgressStatusTV = null;
    target.mOverlay = null;
    target.mNoInternetConnectionLayout = null;
    target.mPathwayProgressBar = null;
    target.mCommentBodyContainer = null;
    target.mCommentCountTV = null;
    target.mCommentPostContainer = null;
    target.mLoadPreviousCommentTV = null;
    target.mLoadPreviousProgressBar = null;
    target.mCommentListRV = null;
    target.mUserSuggestionRV = null;
    target.mPostComment = null;
    target.mPostButton = null;
    target.mNoCommentContainer = null;
    target.mNoMessageView = null;
    target.mTvNoCommentSubText = null;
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
    target.mTagLayout = null;
    target.mTvCardTags = null;

    // Removing each listener drops the view's reference to the listener and so to the captured
    // fragment; the saved views are then set to null as well.
    loadPreviousCommentView.setOnClickListener(null);
    loadPreviousCommentView = null;
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    bookmarkIconView.setOnClickListener(null);
    bookmarkIconView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;

    // Called last, after this class has cleared its own fields and listeners, so the parent
    // binding does its release afterwards.
    super.unbind();
  }
}
