/*
 * Shows one pathway card, a parent card whose packData list holds its child smart bites. The
 * screen has a header, author and rating rows, a badge and progress panel, the smart-bite list,
 * voters, paged comments and a comment box with @-mention suggestions, and the user can like,
 * bookmark, rate, comment on, complete or curate the pathway. The host activity supplies the user,
 * organization, session manager and pathway id through DetailedPathwayListener. onActivityCreated
 * injects the presenters, builds the adapters and calls loadCard, and presenter callbacks such as
 * removeCard and showComments then bind the result. The card field is the state the bind and
 * update methods share: it is replaced on reload, on a rating result and by matching
 * UpdateCardEvents. Local changes are written to the session cache with updateCardRemotely and
 * posted to other screens as UpdateCardEvents on EventBus.getDefault().
 */
package com.galvatro.feature.detailedPathway.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.feature.curate.event.UpdateCurateChannelListEvent;
import com.galvatro.domain.feature.detailedcard.event.FetchCardDetailsEvent;
import com.galvatro.domain.feature.detailedcard.event.FetchCardDetailsFailedEvent;
import com.galvatro.domain.feature.pathways.event.SyncPathwaySmartBitesEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.detailedCard.DetailCardData;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter;
import com.galvatro.feature.detailedCard.view.DetailedCardView;
import com.galvatro.feature.detailedCard.view.VoterViewAdapter;
import com.galvatro.feature.detailedPathway.di.DetailedPathwayComponent;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.detailedPathway.view.DetailedPathwayView;
import com.galvatro.feature.detailedPathway.view.adapter.PathwaySmartBiteListAdapter;
import com.galvatro.feature.detailedPathway.view.interfaces.DetailedPathwayListener;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.dialogView.PathwayBadgeDialog;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.user.event.UserBadgeEvent;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CommonUIUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.galvatro.view.ReadMoreTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Fragment for the pathway detail screen
 */
public class DetailedPathwayFragment extends LoadDataFragment implements
        AppBarLayout.OnOffsetChangedListener, AssignmentView, CardCommentView, DetailedCardView,
        DetailedPathwayView {

    /**
     * Progress at or above this value makes the start button call markAsComplete instead of
     * opening a smart bite. updateProgressBar also stops here when every bite is done but the
     * organization does not auto-complete pathways, which leaves the last step to the user.
     */
    private static final int MARK_COMPLETE_PERCENT = 98;
    /**
     * Used only on the auto-completion path, where finishing every bite shows 100 and the
     * completed state at once.
     */
    private static final int FULL_PERCENT = 100;
    /**
     * Static, so it is shared by every fragment of this class. Each
     * createUserClickListener call replaces it with a new instance.
     */
    public static AmplitudeEventParameters amplitudeParams;

    /**
     * Used here only for bookmark requests; disposed in onDestroy.
     */
    @Inject
    GetCardPresenter mGetCardPresenter;
    /**
     * Records a standalone impression in removeCard when the impression feature flag is on for the
     * user.
     */
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy; this fragment posts
     * its own events through EventBus.getDefault() rather than through this field.
     */
    @Inject
    EventBus mEventBus;
    @Inject
    ShareBadgePresenter mShareBadgePresenter;
    /**
     * Checks each description link before it opens; the pending check is cancelled on every new
     * link click and in onDestroy.
     */
    @Inject
    WebRiskMiddleware mWebRiskMiddleware;
    @BindView(R.id.drawable_icon)
    public AppCompatImageView authorDrawableIcon;
    @BindView(R.id.icon_text)
    public AppCompatTextView authorIconText;
    @BindString(R.string.detailedcard_like_label)
    public String mLikeLabel;
    @BindString(R.string.yes)
    public String mYesLable;
    @BindView(R.id.badge_card_container)
    public CardView mBadgeCardContainer;
    @BindView(R.id.badge_image)
    public AppCompatImageView mBadgeImageIV;
    @BindView(R.id.badge_name)
    public AppCompatTextView mBadgeNameTV;
    @BindView(R.id.pathway_image)
    public AppCompatImageView mPathwayImage;
    @BindString(R.string.pathway_button_text)
    public String mPathwayDefaultScreenTitle;
    /**
     * Link taps in the description go through linkClickListener, not straight to a browser.
     */
    @BindView(R.id.pathway_description)
    public ReadMoreTextView mPathwayDescription;
    @BindView(R.id.name)
    public AppCompatTextView mPathwayProfileName;
    @BindView(R.id.handle)
    public AppCompatTextView mPathwayProfileHandle;
    @BindView(R.id.profile_icon)
    public AppCompatImageView mPathwayProfileIcon;
    /**
     * Its text and enabled state change with progress: start, continue, mark as complete or
     * completed.
     */
    @BindView(R.id.start_pathway)
    public AppCompatButton mStartPathwayBtn;
    @BindView(R.id.pathway_title)
    public AppCompatTextView mPathwayTitle;
    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;
    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnBookmarkText;
    @BindView(R.id.pathway_background_blur_image)
    AppCompatImageView mPathwayBlurBackgroundImage;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindDrawable(R.drawable.back_arrow)
    Drawable mBackArrow;
    @BindView(R.id.pathway_toolbar)
    Toolbar mPathwayToolbar;
    /**
     * Shown inside mActionBarTitleRL only while the app bar is collapsed.
     */
    @BindView(R.id.pathway_screen_title)
    AppCompatTextView mActionBarTitle;
    @BindView(R.id.action_bar_profile_view)
    RelativeLayout mActionBarTitleRL;
    /**
     * Enabled only while the app bar is fully expanded and the media bottom sheet is not expanded.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Container of the media bottom sheet fragment; its visibility is driven by the sheet's
     * listener callbacks.
     */
    @BindView(R.id.layout_journey_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Shown by showErrorState in place of the pathway content.
     */
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_icon)
    AppCompatImageView mEmptyViewIcon;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.new_pathway_card_item)
    RelativeLayout mNewPathwayCardItem;
    @BindView(R.id.pathway_view_count)
    AppCompatTextView mPathwayViewCount;
    @BindView(R.id.channel_label_view)
    AppCompatTextView mChannelLableTV;
    @BindView(R.id.channel_list_container)
    ConstraintLayout mChannelContainer;
    @BindView(R.id.channel_layout)
    public LinearLayout mChannelLayout;
    /**
     * Wraps the smart-bite list; hidden when the card has no packData entries.
     */
    @BindView(R.id.card_container)
    CardView mPathwayCardContainerView;
    @Inject
    DetailedPathwayPresenter mDetailedPathwayPresenter;
    @BindDrawable(R.drawable.ic_lock_private_card)
    public Drawable mLockDrawable;
    /**
     * Text built from mStringPathwayCompletedCount and a percentage, shown with
     * mPathwayProgressBar.
     */
    @BindView(R.id.progress_status)
    public AppCompatTextView mPathwayProgressStatusTV;
    @BindView(R.id.pathway_progress)
    public ProgressBar mPathwayProgressBar;
    @BindView(R.id.detailed_pathway_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Spinner shown while an older page of comments is loading.
     */
    @BindView(R.id.load_previous_progress_bar)
    ProgressBar mLoadPreviousProgressBar;
    /**
     * Hidden once a page comes back with fewer than pageSize comments.
     */
    @BindView(R.id.load_previous_comment_tv)
    AppCompatTextView mLoadPreviousCommentTV;
    @BindView(R.id.no_comment_messageTV)
    AppCompatTextView mNoMessageView;
    @Inject
    CardCommentListPresenter mCardCommentListPresenter;
    @BindString(R.string.be_the_first_to_comment)
    public String mNoCommentMessageText;
    @BindString(R.string.load_more_comments)
    String mLoadPreviousCommentString;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.detailedcard_comment_label)
    public String mCommentLabel;
    @BindString(R.string.write_a_comment)
    public String mWriteComment;
    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.bookmark_selected)
    Drawable mBookmarkedDrawable;
    @BindDrawable(R.drawable.bookmark)
    Drawable mBookmarkBlackDrawable;
    @BindDrawable(R.drawable.feed_card_button_selected)
    public Drawable mCurateCardPublishBtnDrawable;
    @BindString(R.string.user_assign_start)
    String mStartText;
    @BindString(R.string.user_assign_completed)
    String mCompletedText;
    @BindString(R.string.mark_as_complete)
    String mMarkAsCompleteText;
    /**
     * Binds the same string resource as mCompleteText.
     */
    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;
    @BindString(R.string.user_assign_complete)
    String mCompleteText;
    @BindString(R.string.continue_button_text)
    String mContinueText;
    @BindString(R.string.delete_comments_successful_message)
    String mDeletedCardSuccessfully;
    @BindString(R.string.create_forum_post_delete_error_message)
    String mDeleteErrorMessage;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    /**
     * Binds the same string resource as mPathwayDefaultScreenTitle; used as the handle text when
     * the pathway is not a draft.
     */
    @BindString(R.string.pathway_button_text)
    String mPublishedPathwayLable;
    @BindColor(R.color.black)
    int mBlackColorCode;
    @BindString(R.string.bottom_sheet_delete)
    String mDeleteStr;
    @BindString(R.string.draft_pathway_label)
    String mDraftPathwayLable;
    @BindString(R.string.bottom_sheet_report_it_text)
    String mReportItStr;
    @BindColor(R.color.white)
    int mWhiteColorCode;
    /**
     * Background of the start button in the completed state.
     */
    @BindDrawable(R.drawable.badge_layout_bg)
    Drawable mWhiteBackgroundBg;
    /**
     * Background of the start button in the in-progress state, tinted before use.
     */
    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    Drawable mBlueBackgroundBg;
    @BindString(R.string.pathway_nocard_error_message)
    String mNoCardErrorMessage;
    @BindView(R.id.smartbite_recycler_view)
    RecyclerView mSmartBiteRecyclerView;
    @BindString(R.string.offline_label_pathway_smartbites_data_not_available)
    public String mPathwaySmartBitesNoDataAvailable;
    /**
     * Prefix of the smart-bite count text when the device is offline and the list is empty.
     */
    @BindString(R.string.offline_label_pathway_smartbits_data_not_available)
    public String mPathwaySmartBitsNoDataAvailable;
    @BindView(R.id.smartbite_count_text)
    AppCompatTextView mSmartBiteCountText;
    @BindView(R.id.iv_detailCard_suspendedIcon)
    public AppCompatImageView mSuspendedIcon;
    @BindColor(R.color.text_color_v2)
    int mDefaultColor;
    @BindColor(R.color.com_facebook_button_background_color_disabled)
    int mDisableColor;
    @BindColor(R.color.new_detailed_course_gray_color)
    int mHintColor;
    @BindColor(R.color.golden_star_fill_color)
    int mStarGolderColor;
    @BindString(R.string.pathway_bookmark_message)
    public String mBookMarkPathwayLabel;
    /**
     * Circle drawn behind the first letter of the source name when no person or logo is shown.
     */
    @BindDrawable(R.drawable.circular_bg)
    Drawable mECLLogoDefaultDrawable;
    @BindString(R.string.screen_label_channel)
    String mChannelLabel;
    @BindString(R.string.exception_message_generic)
    String mErrorMsgText;
    @BindString(R.string.failed_to_publish_error_msg)
    String mFailedToPublishErrorMsg;
    @BindString(R.string.failed_to_reject_error_msg)
    String mFailedToRejectErrorMsg;
    @BindString(R.string.card_rating_count_label)
    String mCardRatingCountLabel;
    @BindString(R.string.published_content_success_msg)
    String mPublishContentMsg;
    @BindString(R.string.rejected_content_msg)
    String mRejectedContentMsg;
    @BindView(R.id.overlay)
    View mOverlay;
    @BindView(R.id.tv_card_duration)
    AppCompatTextView mTvCardDuration;
    @BindView(R.id.tv_card_price)
    AppCompatTextView mTvCardPrice;
    @BindView(R.id.tv_card_price_label)
    AppCompatTextView mTvCardPriceLabel;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    @BindString(R.string.pathway_unbookmark_message)
    public String mUnBookMarkPathwayLabel;
    @BindString(R.string.pathway_share_message_cantshare)
    String mPathwayCantShareMessage;
    @BindString(R.string.pathway_card_empty_state_msg)
    String mPathwayEmptyStateMsg;
    @BindColor(R.color.light_gray)
    int mColorLightGray;
    @BindColor(R.color.light_black)
    int mColorBlack;
    @BindString(R.string.pathway_card_draft_state_msg)
    String mPathwayDraftStateMsg;
    @BindString(R.string.pathway_share_title)
    String mPathwayShareTitle;
    @BindString(R.string.pathway_label_publish)
    String mPublishBtnLabel;
    @BindString(R.string.pathway_bookmark_failed)
    String mBookmarkFailedString;
    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostfailedToUploadImage;
    @BindView(R.id.post_button)
    AppCompatTextView mPostButton;
    @BindString(R.string.some_thing_wrong_message)
    public String mStringSomethingWentWrong;
    @BindString(R.string.pathway_completed_count_lable)
    public String mStringPathwayCompletedCount;
    /**
     * Maximum width, in dp, of a provider logo in the profile icon.
     */
    @BindInt(R.integer.integer_100)
    public int mInteger100;
    /**
     * Fixed width, in dp, of the profile icon for an author or source initial.
     */
    @BindInt(R.integer.integer_40)
    public int mInteger40;
    @BindString(R.string.comments_text)
    String mCommentStaticText;
    @BindView(R.id.linearLayout_tagLayout)
    LinearLayout mTagLayout;
    @BindString(R.string.pathway_delete_unsuccessful_message)
    String mPathwayDeleteUnsuccessfulStr;
    @BindString(R.string.pathway_publish_successfully_message)
    String mPathwayPublishSuccessfully;
    @BindString(R.string.pathway_not_publish_successfully_message)
    String mPathwayNotPublishSuccessfully;
    /**
     * Size in dp for the count spans in setCountText and for the rating stars.
     */
    @BindInt(R.integer.integer_14)
    int mInteger_14;
    /**
     * Publish and reject buttons are shown only while DetailCardData reports curate mode.
     */
    @BindView(R.id.curate_detail_channel_card_publish_btn)
    AppCompatButton mCurateCardPublishBtn;
    @BindView(R.id.curate_detail_card_reject_btn)
    AppCompatButton mCurateCardRejectBtn;
    @BindView(R.id.layout_curate_content_bottom_layout_view)
    View mCurateContentBottomView;
    /**
     * Shown when failed detail fetches have removed every smart bite from the list.
     */
    @BindView(R.id.internet_error_layout)
    LinearLayout mNoInternetConnectionLayout;
    @BindView(R.id.layout_card_duration_price)
    ConstraintLayout mClCardDurationPrice;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.author_container_view)
    public ConstraintLayout mAuthorIconContainerView;
    @BindView(R.id.detail_card_comment_footer_icon)
    AppCompatImageView mFooterCommentBtnImageView;
    @BindView(R.id.detail_card_like_footer_icon)
    AppCompatImageView mFooterLikeBtnImageView;
    @BindView(R.id.detail_card_bookmark_footer_icon)
    AppCompatImageView mFooterBookmarkBtnImageView;
    /**
     * Group of comment list views, toggled against mNoCommentContainer by updateCommentVisibility.
     */
    @BindView(R.id.detail_card_comment_list_container)
    Group mCommentBodyContainer;
    /**
     * Toggled by updateVoterSection and hidden by showErrorState; updateCommentVisibility uses
     * mNoCommentContainer instead.
     */
    @BindView(R.id.no_comment_container)
    ConstraintLayout mNoCommentContainerLayout;
    @BindView(R.id.tv_empty_container_add_comment_message)
    AppCompatTextView mTvNoCommentSubText;
    @BindView(R.id.rating_bar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.card_rating_count_label_TV)
    AppCompatTextView mCardRatingCountLabelTV;
    @BindView(R.id.tv_pathway_detail_tags)
    ReadMoreTextView mTvCardTags;
    @BindView(R.id.card_level_view)
    AppCompatTextView mContentLevelTV;
    @BindView(R.id.blinker_icon)
    AppCompatImageView mBlinkerIconTV;
    @BindView(R.id.comment_list_rv)
    RecyclerView mCommentListRV;
    @BindString(R.string.screen_label_content_analytics_views)
    String mViewsString;
    @BindString(R.string.screen_label_smartbites)
    String mSmartCardsText;
    /**
     * Its height is capped at a third of the display height in setupUserSuggestions.
     */
    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRV;
    @BindString(R.string.be_the_first_one_to_like_amp_comment)
    String mBeTheFirstOneToLikeAndComment;
    @BindString(R.string.be_the_first_one_to_like)
    String mBeTheFirstOneToLike;
    @BindString(R.string.be_the_first_one_to_comment)
    String mBeTheFirstOneToComment;
    @BindView(R.id.voters_like_count_tv)
    AppCompatTextView mVoterLikeCountTextView;
    @BindView(R.id.voters_comment_count_tv)
    AppCompatTextView mVoterCommentCountTextView;
    @BindView(R.id.empty_voter_count_msg_tv)
    AppCompatTextView mEmptyVotersListMsgTV;
    @BindString(R.string.keep_learning_text)
    String mKeepLearningStr;
    @BindString(R.string.learn_as_if_you_were_to_live_forever)
    String mLearnAsIfYouWereLiveForeverStr;
    @BindString(R.string.lets_start_learning_path)
    String mLetStartPathwayStr;
    @BindString(R.string.badge_content_does_not_exist)
    public String mContentDoesNotExist;
    @BindString(R.string.pathway_unbookmarked_failed)
    String mUnBookmarkFailedString;
    @BindString(R.string.reject_btn_label)
    String mRejectBtnLabel;
    /**
     * Revealed and hidden with a circular animation on API 21 and above.
     */
    @BindView(R.id.constraint_layout_card_detail_expand_comment_box)
    ConstraintLayout mCommentBoxLayout;
    @BindView(R.id.voter_container_layout)
    RecyclerView mVoterViewContainerRV;
    @BindView(R.id.detail_card_comment_box_empty_state)
    ConstraintLayout mNoCommentContainer;
    /**
     * Hidden in curate mode and on the error screen, moved down as the media sheet slides, and
     * used as the snackbar anchor.
     */
    @BindView(R.id.comment_post_container_main_layout)
    ConstraintLayout mCommentPostContainer;
    @BindView(R.id.close_icon)
    AppCompatImageView mCloseCommentBoxIcon;
    /**
     * Comment input; its TextWatcher finds @-mentions and asks the presenter for matching users.
     */
    @BindView(R.id.post_comment_et)
    AppCompatAutoCompleteTextView mPostComment;
    @BindView(R.id.comment_count_section)
    AppCompatTextView mCommentCountTV;
    @BindString(R.string.no_comment_message)
    public String mNoCommentText;
    /**
     * Footer with like, comment and bookmark icons; hidden while the comment box is open.
     */
    @BindView(R.id.footer_container_layout)
    ConstraintLayout mFooterContainerLayout;
    @BindString(R.string.screen_label_pathway)
    String mPathwayLable;
    /**
     * Set by a swipe refresh; the next loadComments then restarts at offset 0 and showComments
     * clears the adapter before adding the page, and then resets it.
     */
    private boolean isRefreshing = false;
    /**
     * The pathway on screen. It stays null until the first removeCard call, and refreshCard sets
     * it back to null to force a fresh fetch.
     */
    private Card card;
    private User user;
    /**
     * The host activity, captured in onCreate; setupToolbar and setupUserSuggestions cast it to
     * activity types.
     */
    private Context context;
    private Organization organization;
    /**
     * Non-null only when the host implements DetailedPathwayListener; loadCard and isFromBadgeList
     * call it without a null check, so they need such a host.
     */
    private DetailedPathwayListener listener;
    /**
     * Created in setupRecyclerViews; its cards list is what progress counting and the start index
     * read.
     */
    private PathwaySmartBiteListAdapter smartBiteAdapter;
    /**
     * After bindCardData this is the same list as card.packData.
     */
    private List<Card> packCards;
    private VoterViewAdapter voterAdapter;
    private SessionManagerService sessionManager;
    /**
     * Taken from the user, or 0 without one; keys the stored theme and header colors.
     */
    private int organizationId;
    private Unbinder unbinder;
    private BottomSheetBehavior mediaBottomSheetBehavior;
    /**
     * Number of comments asked for per request.
     */
    private int pageSize = 10;
    /**
     * Start of the next comment page; showComments adds pageSize after each page, so after two
     * pages it is 20, and a refresh resets it to 0.
     */
    private int commentOffset = 0;
    /**
     * Only showComment adds to this list; the adapter keeps its own list.
     */
    private List<Comment> comments;
    private CommentListAdapter commentAdapter;
    private UserSuggestionListAdapter userSuggestionAdapter;
    /**
     * Parsed once in onCreateView from the stored primary color of the organization.
     */
    private int themeColor;
    /**
     * Cursor position after the last comment edit, or -1 when no mention is pending; the mention
     * query ends here.
     */
    private int mentionStartIndex = -1;
    /**
     * Index of the '@' that opens the current mention, or -1; the query starts just after it.
     */
    private int mentionEndIndex = -1;
    /**
     * Starts as IDLE, so the first offset callback reports a change unless the bar is mid-scroll.
     */
    private State appBarState = State.IDLE;
    /**
     * Set through the mergeCard callback; when true, bindHeaderImages keeps the images already
     * shown.
     */
    private boolean skipImageLoad;
    /**
     * True between onStop and onStart; stops the delayed expansion of the media bottom sheet.
     */
    private boolean isStopped = false;

    /**
     * Takes no arguments; every input comes from the host through DetailedPathwayListener.
     */
    public static DetailedPathwayFragment newInstance() {
        return new DetailedPathwayFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard stays hidden when the screen opens until the comment box asks for it.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Must run before onCreateView, which reads context and organizationId for colors and the
        // toolbar.
        readHostArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenters are not injected yet, so nothing in this method loads data.
        final View view = inflater.inflate(R.layout.detailed_pathway_fragment, container, false);
        // Views must be bound before any of the setup calls below touch them.
        unbinder = ButterKnife.bind(this, view);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color; setupToolbar and setupSwipeRefresh read themeColor, so it is set first.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), organizationId));
        mTvCardTags.setColorClickableText(themeColor);
        setupToolbar();
        setupSwipeRefresh();
        setupCommentInput();
        updateCurateButtons();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection waits until the activity is created because getComponent reads the component
        // from it.
        initPresenters();
    }

    private void initPresenters() {

        // Every @Inject field stays null until this call.
        getComponent(DetailedPathwayComponent.class).inject(this);

        // Each presenter gets this fragment as its view before any request, so results come back
        // through the callbacks further down.
        mDetailedPathwayPresenter.setView(this);
        mGetCardPresenter.setView(this);
        mCardCommentListPresenter.setView(this);

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.setView(this);
        }


        // The smart-bite adapter takes mDetailedPathwayPresenter, so this call must follow
        // injection.
        setupRecyclerViews();
        // On a newly created fragment card is still null, so this goes to the presenter for the
        // pathway.
        loadCard(false);
    }

    private void readHostArguments() {
        // Without a listener, user stays null and organizationId falls back to 0.
        context = getActivity();
        if (context instanceof DetailedPathwayListener) {
            listener = (DetailedPathwayListener) context;
        }

        if (listener != null) {
            sessionManager = listener.getSessionManager();
            user = listener.getCurrentUser();
            organization = listener.getOrganization();
        }

        // setOrganizationId passes the id to LoadDataFragment.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    private void setupToolbar() {
        // Throws ClassCastException below if the host is not an AppCompatActivity.
        ActionBarUtil.setupActionBar(context, mPathwayToolbar, null, true, false, null, organizationId);
        // A single space keeps the collapsing layout from showing a title; mActionBarTitleRL shows
        // the title when the bar collapses.
        mCollapsingToolbarLayout.setTitle(" ");
        // Offset changes go to onOffsetChanged, which turns them into EXPANDED, COLLAPSED or IDLE.
        mAppBarLayout.addOnOffsetChangedListener(this);
        mActionBarTitleRL.setVisibility(View.GONE);
        if (mLoadPreviousProgressBar != null) {
            // Tints the spinner of the load-previous row with the theme color.
            mLoadPreviousProgressBar.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(mBackArrow);
        }
    }


    private void setupSwipeRefresh() {
        // The spinner uses the organization theme color.
        mSwipeRefreshLayout.setColorSchemeColors(themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
    }

    private void onSwipeRefresh() {
        // Offline, nothing is requested and the spinner is stopped at once.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNoInternetSnackbar();
            hideRefreshIndicator();
        } else {
            // Set before reloadCard so the comments that follow are loaded from the start.
            this.isRefreshing = true;
            reloadCard();
        }
    }

    /**
     * Update like and comment voter section visibility.
     */
    private void updateVoterSection() {
        // Four branches by permission. Example with like and comment both allowed, 0 votes and 3
        // comments: the empty message and like count are hidden, the comment count is shown, and
        // the sub-text becomes INVISIBLE.
        if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canComment(user)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLikeAndComment);
            mEmptyVotersListMsgTV.setVisibility(card.votesCount > 0 || card.commentsCount > 0 ? View.GONE : View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility((card.commentsCount > 0) ? View.VISIBLE : View.GONE);
            mVoterViewContainerRV.setVisibility(card.voters != null && card.voters.size() > 0 ? View.VISIBLE : View.GONE);
            mFooterLikeBtnImageView.setVisibility(View.VISIBLE);
            mFooterCommentBtnImageView.setVisibility(View.VISIBLE);
            mNoCommentContainerLayout.setVisibility(View.VISIBLE);
            mTvNoCommentSubText.setVisibility((card.commentsCount > 0) ? View.INVISIBLE : View.VISIBLE);
        } else if (UserPermissionUtil.canLikeContent(user)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLike);

            mEmptyVotersListMsgTV.setVisibility(card.votesCount > 0 ? View.GONE : View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(card.voters != null && card.voters.size() > 0 ? View.VISIBLE : View.GONE);
            mFooterLikeBtnImageView.setVisibility(View.VISIBLE);
            mFooterCommentBtnImageView.setVisibility(View.GONE);
            mTvNoCommentSubText.setVisibility(View.INVISIBLE);
        } else if (UserPermissionUtil.canComment(user)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToComment);

            mEmptyVotersListMsgTV.setVisibility(card.commentsCount > 0 ? View.GONE : View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(card.commentsCount > 0 ? View.VISIBLE : View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
            mFooterLikeBtnImageView.setVisibility(View.GONE);
            mFooterCommentBtnImageView.setVisibility(View.VISIBLE);
            mNoCommentContainerLayout.setVisibility(View.VISIBLE);
            mTvNoCommentSubText.setVisibility((card.commentsCount > 0) ? View.INVISIBLE : View.VISIBLE);
        } else {
            mEmptyVotersListMsgTV.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mFooterLikeBtnImageView.setVisibility(View.GONE);
            mFooterCommentBtnImageView.setVisibility(View.GONE);
            mTvNoCommentSubText.setVisibility(View.INVISIBLE);
        }

        // The bookmark icon's visibility follows the comment permission, not a bookmark
        // permission.
        mFooterBookmarkBtnImageView.setVisibility(UserPermissionUtil.canComment(user) ? View.VISIBLE : View.GONE);
    }

    private void updateCurateButtons() {
        // The shared DetailCardData flag marks curate mode. The comment input then gives way to
        // publish and reject buttons, and onCurateActionResult clears the flag on success.
        if (DetailCardData.getInstance().isEnabled) {
            mCommentPostContainer.setVisibility(View.GONE);
            mCurateContentBottomView.setVisibility(View.VISIBLE);

            Drawable bgDrawable = mCurateCardPublishBtnDrawable;
            // The publish button background is the filled button drawable tinted with the stored
            // primary color.
            mCurateCardPublishBtn.setBackgroundDrawable(ActionBarUtil.tintDrawable(bgDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));
            mCurateCardPublishBtn.setTextColor(Color.WHITE);
            mCurateCardPublishBtn.setText(mPublishBtnLabel);
            mCurateCardRejectBtn.setText(mRejectBtnLabel);
        } else {
            mCommentPostContainer.setVisibility(View.VISIBLE);
            mCurateContentBottomView.setVisibility(View.GONE);
        }

    }

    /**
     * Load card.
     *
     * @param shouldFetchUpdated boolean
     */
    private void loadCard(boolean shouldFetchUpdated) {
        // A fresh fetch is needed on an explicit reload, when opened from the badge list, or when
        // no card with packData is held yet; otherwise the held card is rebound and its comments
        // reloaded.
        if (shouldFetchUpdated || isFromBadgeList() || card == null || card.packData == null) {
            // The result arrives through removeCard, which binds the card and loads its comments.
            mDetailedPathwayPresenter.loadPathwayDetail(listener.getPathwayId(), true, shouldFetchUpdated);
        } else {
            bindCardData();
            loadComments(isRefreshing);
        }
    }

    public boolean isFromBadgeList() {
        // Compares the host's pathway title with the marker string, ignoring case.
        return "from_pathway_badge_list".equalsIgnoreCase(listener.getPathwayTitle());
    }

    /**
     * Reload card.
     */
    void reloadCard() {
        // The view-status call runs for the card held now, before the new data arrives.
        loadCard(true);
        requestCardCompletion();
    }

    /**
     * Hide refresh indicator.
     */
    void hideRefreshIndicator() {
        // Null check because this can run from callbacks after the views are unbound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Binds card.
     */
    public void bindCardData() {

        // Every bind step reads card, so nothing is drawn until a card is held.
        if (card == null) {
            return;
        }

        bindCardUi();

        if (card.packData != null && card.packData.size() > 0) {
            // The count text is set from card.packData, then packCards is pointed at that list and
            // the adapter is refilled from it.
            mPathwayCardContainerView.setVisibility(View.VISIBLE);
            countCompletedCards();
            packCards = card.packData;
            // Clearing first keeps rows from being duplicated when the same card is bound again.
            smartBiteAdapter.clearCards();
            smartBiteAdapter.addCards(packCards);
        } else {
            mPathwayCardContainerView.setVisibility(View.GONE);
        }
        // Reports a view of the pathway each time it is bound.
        requestCardCompletion();
        setupChannels(card);
        updateBadgeSection();
        refreshVoterSection();
        // Runs on every bind and attaches a new pair of listeners to the media sheet fragment each
        // time.
        setupBottomSheet();
    }

    private void requestCardCompletion() {
        // Does nothing before injection or while no card is held; the content type is sent as
        // "Card".
        if (mDetailedPathwayPresenter != null && card != null) {
            mDetailedPathwayPresenter.updateCardViewStatus(card.id, "Card");
        }
    }

    /**
     * Update badge section.
     */
    private void updateBadgeSection() {
        // The badge and progress panel is drawn only for a non-draft pathway with at least one
        // smart bite and a known user; any other case shows the empty badge message.
        if (card != null && user != null && card.packData != null && card.packData.size() > 0 && !"draft".equalsIgnoreCase(card.state)) {

            mBadgeCardContainer.setVisibility(View.VISIBLE);
            mStartPathwayBtn.setVisibility(UserPermissionUtil.canMarkAsComplete(user) ? View.VISIBLE : View.GONE);
            if (card.badging != null) {
                final UserBadges badging = card.badging;
                mBadgeNameTV.setText(badging.title != null ? badging.title : "");
                // The badge image URL gets an https scheme added before loading.
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(badging.imageUrl), mBadgeImageIV, false);
            } else {
                mBadgeImageIV.setVisibility(View.GONE);
                mBadgeNameTV.setText(mLetStartPathwayStr);
            }

            int themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));
            int lightenColor = PresentationUtility.lightenColor(themeColor, 0.0);
            // Tints the progress bar from the stored primary color, not from themeColor.
            mPathwayProgressBar.getProgressDrawable().setColorFilter(lightenColor, PorterDuff.Mode.SRC_IN);

            // showCompletedState enables the button; the line after disables it, so a completed
            // pathway ends with a disabled button here.
            if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
                showCompletedState();
                mStartPathwayBtn.setEnabled(false);
            } else {
                showInProgressState();
                mStartPathwayBtn.setEnabled(true);
            }

            // The click listener is reattached on every call; onStartPathwayClick reads the bar's
            // progress at tap time.
            mStartPathwayBtn.setOnClickListener(view -> onStartPathwayClick(view));
        } else {
            showEmptyBadgeState();
        }
    }

    private void onStartPathwayClick(View view) {
        // Does nothing without a host listener or smart bites.
        if (listener != null && packCards != null && packCards.size() > 0) {
            // At 98 or more the button means mark as complete, matching the text set in
            // showInProgressState and updateProgressBar.
            boolean isPathwayMarkCompleteVisible = mPathwayProgressBar != null
                    && mPathwayProgressBar.getProgress() >= MARK_COMPLETE_PERCENT;

            if (isPathwayMarkCompleteVisible) {
                // The completion request is built from the whole pathway card; the result arrives
                // in updateMarkAsComplete.
                UserContentCompletion userContentCompletion = PresentationUtility.createCardCompletion(context, card);
                mDetailedPathwayPresenter.markAsComplete(userContentCompletion);
            } else {
                // The index comes from smartBiteAdapter.cards but is used on packCards and
                // getCards(). All three lists must keep the same order for the right bite
                // to open.
                int startingIndex = findFirstIncompleteIndex();

                // Load correct Smart Bite
                if (packCards != null && packCards.size() > startingIndex) {
                    // Example: bites are [completed, completed, journey not started]. The index is
                    // 2, so the journey at adapter position 2 is cached and opened; any other card
                    // type goes to the host with the adapter list and the index.
                    if ("journey".equalsIgnoreCase(packCards.get(startingIndex).cardType)) {
                        List<Card> originalList = smartBiteAdapter.getCards();
                        if (originalList != null && originalList.size() > startingIndex) {
                            openJourney(originalList.get(startingIndex));
                        }
                    } else {
                        listener.onCardsReordered(smartBiteAdapter.getCards(), startingIndex);
                    }
                } else {
                    // Reached when packCards holds no entry at the index; the host still gets the
                    // adapter list and the index.
                    listener.onCardsReordered(smartBiteAdapter.getCards(), startingIndex);
                }
            }
        }
    }

    /**
     * Show empty badge state.
     */
    private void showEmptyBadgeState() {
        // Used when the pathway has no bites, is a draft, or there is no user; the start button is
        // hidden.
        mStartPathwayBtn.setVisibility(View.GONE);
        mBadgeCardContainer.setVisibility(View.VISIBLE);
        mBadgeImageIV.setVisibility(View.GONE);
        // Example: a published pathway with zero bites shows the empty-state text; a draft, or a
        // missing card or packData, shows the draft text.
        mBadgeNameTV.setText(hasNoSmartBites() ? mPathwayEmptyStateMsg : mPathwayDraftStateMsg);
    }

    private boolean hasNoSmartBites() {
        // A null packData counts as false here, so it leads to the draft message.
        return card != null
                && card.packData != null
                && card.packData.size() == 0
                && !"draft".equalsIgnoreCase(card.state);
    }

    private void showCompletedState() {
        // The completed look swaps colors: theme background, white name, white button with black
        // text.
        mBadgeCardContainer.setCardBackgroundColor(themeColor);
        mBadgeNameTV.setTextColor(mWhiteColorCode);
        mStartPathwayBtn.setText(mCompletedText);
        mStartPathwayBtn.setBackgroundDrawable(mWhiteBackgroundBg);
        mStartPathwayBtn.setTextColor(mBlackColorCode);
        mStartPathwayBtn.setEnabled(true);
        mPathwayProgressBar.setVisibility(View.GONE);
        mPathwayProgressStatusTV.setVisibility(View.GONE);
        // Without a badge, the image is hidden and a stock line replaces the name.
        if (card.badging == null) {
            mBadgeImageIV.setVisibility(View.GONE);
            mBadgeNameTV.setText(mLearnAsIfYouWereLiveForeverStr);
        }

    }

    private void showInProgressState() {
        // The in-progress look: white card, black name and a tinted button with white text.
        mBadgeCardContainer.setCardBackgroundColor(mWhiteColorCode);
        mBadgeNameTV.setTextColor(mBlackColorCode);
        mStartPathwayBtn.setText(mStartText);
        // When the theme color is light, the button is tinted with mDefaultColor instead, because
        // its text is white.
        mStartPathwayBtn.setBackgroundDrawable(DrawableUtil.tintDrawable(mBlueBackgroundBg, ActionBarUtil.isLightColor(themeColor) ? mDefaultColor : themeColor));
        mStartPathwayBtn.setTextColor(mWhiteColorCode);

        // At 0 percent the bar is left as it was and the button keeps the start text. Example: 50
        // shows "Continue"; exactly 98 shows "Mark as complete".
        if (card.completedPercentage > 0) {

            mPathwayProgressBar.setVisibility(View.VISIBLE);

            String progressString = String.format(mStringPathwayCompletedCount, card.completedPercentage);
            mPathwayProgressStatusTV.setText(progressString);
            mPathwayProgressBar.setProgress(card.completedPercentage);

            String markAsCompleteString = card.completedPercentage == MARK_COMPLETE_PERCENT ? mMarkAsCompleteText : mContinueText;
            mStartPathwayBtn.setText(markAsCompleteString);
        }
    }

    /**
     * Gets next smartbite position.
     *
     * @return int
     */
    private int findFirstIncompleteIndex() {
        // Before setupRecyclerViews this falls back to the first bite.
        if (smartBiteAdapter == null) {
            return 0;
        }
        int startingIndex = 0;
        List<Card> adapterCards = smartBiteAdapter.cards;
        if (adapterCards != null && adapterCards.size() > 0) {
            for (Card adapterCard : adapterCards) {
                // Null entries are skipped. If every bite is completed, the index stays 0 and the
                // first bite opens again.
                if (adapterCard != null && !Assignment.TYPE_COMPLETED.equalsIgnoreCase(adapterCard.completionState)) {
                    // indexOf returns the first position whose element equals this card.
                    startingIndex = adapterCards.indexOf(adapterCard);
                    break;
                }
            }
        }
        return startingIndex;
    }


    private void setupChannels(Card card) {
        // The channel row is hidden unless there is a host, a card and at least one channel.
        if (listener == null || card == null || card.channels == null || card.channels.size() <= 0) {
            mChannelContainer.setVisibility(View.GONE);
            return;
        }
        mChannelContainer.setVisibility(View.VISIBLE);
        mChannelLableTV.setText(mChannelLabel);
        // The shared ChannelChipView fills mChannelLayout with one chip per channel of the card.
        ChannelChipView.getInstance().setChannelChips(getActivity(), card, mChannelLayout, "new_pathway_details_screnn", user != null ? user.organizationId : 0);
    }

    private void setupBottomSheet() {
        try {
            // The sheet fragment is declared in this fragment's layout, so it is found through the
            // child manager; if it is missing, no listener is attached.
            final MediaBottomSheetFragment fragment = (MediaBottomSheetFragment) getChildFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (fragment != null) {
                mediaBottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                fragment.setBottomSheetBehavior(mediaBottomSheetBehavior);
                fragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        // The container is made visible and the expansion is posted 10 ms later
                        // rather than run at once; while the fragment is stopped it is not
                        // expanded.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            if (!isStopped) {
                                new Handler().postDelayed(() -> expandBottomSheet(), 10);
                            }
                        }
                    }

                    private void expandBottomSheet() {
                        if (mediaBottomSheetBehavior != null) {
                            mediaBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClosed() {
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return sessionManager;
                    }

                    // Moves the comment input down in step with the sheet. Example: a 120 px
                    // container at offset 0.5 moves 60 px.
                    @Override
                    public void onSlide(float slideOffset) {
                        if (mCommentPostContainer != null) {
                            float translation = mCommentPostContainer.getHeight() * slideOffset;
                            AnimationUtil.animateTranslationY(mCommentPostContainer, translation, 0);
                        }
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }
                });

                fragment.setExpandCollapseListener(new MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener() {
                    @Override
                    public void onExpanded() {
                        // Swipe refresh stays off while the sheet is expanded.
                        mSwipeRefreshLayout.setEnabled(false);

                    }

                    @Override
                    public void onCollapsed() {
                        // Re-enabled only when the app bar is not collapsed, which keeps
                        // onAppBarStateChanged's rule for the collapsed state.
                        if (mSwipeRefreshLayout != null && appBarState != State.COLLAPSED) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onDragging() {

                    }
                });
            }
        } catch (Exception e) {
            // Any failure during setup, such as a wrong fragment type, is logged only when logging
            // is on.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of DetailedPathwayFragment : " + e.getMessage());
            }
        }
    }


    // ------------------
    // Callbacks
    // ------------------

    @Override
    public void removeCard(Card pathwayCard) {
        // Presenter result for the requested pathway. The spinner stops first so every path below
        // leaves it off.
        hideRefreshIndicator();
        // A "Record not found" message deletes the card locally only, with that text as the success
        // message, instead of showing the error screen.
        if (pathwayCard != null && "Record not found".equalsIgnoreCase(pathwayCard.message)) {
            deleteCard(pathwayCard, true, "Record not found");
            return;
        }

        // No card, or no packData, means the fetch failed; the error fields drive the empty view.
        if (pathwayCard == null || pathwayCard.packData == null) {
            showErrorState(pathwayCard);
        } else {
            // The first load resolves the card's media; later loads merge the new data into the
            // held card, and the merge reports through setImageHidden whether the images can stay.
            if (card == null) {
                card = PresentationUtility.resolveCardMedia(context, pathwayCard);
            } else {
                card = FilestackUtil.mergeCard(card, pathwayCard,
                        isSet -> setImageHidden(isSet), context);
            }

            if (smartBiteAdapter != null) {
                // The adapter gets the merged card as the parent of its rows.
                smartBiteAdapter.setParentCard(card);
            }

            if (listener != null) {
                listener.onCardSelected(card);
            }
            // The old rows are cleared and the adapter notified, so bindCardData starts from an
            // empty list.
            if (packCards != null && packCards.size() > 0) {
                packCards.clear();
                smartBiteAdapter.notifyDataSetChanged();
            }

            bindCardData();
            loadComments(isRefreshing);
            updateCardRemotely();
            // Tag visibility is read from the incoming card; the tag text comes from the merged
            // card.
            mTagLayout.setVisibility(pathwayCard.tags != null && pathwayCard.tags.size() > 0 ? View.VISIBLE : View.GONE);
            CommonUIUtil.setCardTags(context, mTvCardTags, card, user != null ? user.organizationId : 0);

            // Impression tracking depends on a feature flag for the current user.
            if (mGalvaTroAnalyticsService != null && LaunchDarklyManager.isEnableMobileImpressionApiCalling(context, user)) {
                mGalvaTroAnalyticsService.trackCard(context, EdDataConstant.AnalyticsViewType.standalone.toString(), pathwayCard);
            }
        }
    }

    private void setImageHidden(boolean isSet) {
        // Inverted on purpose: true from the merge means the images may load again, so skipping is
        // off.
        skipImageLoad = !isSet;
    }

    private void showErrorState(Card card) {
        // Nothing is drawn without error data or while the views are unbound.
        if (card == null
                || mCoordinatorLayout == null
                || mCommentPostContainer == null) {
            return;
        }

        // Every content section and the comment input are hidden before the empty view is shown.
        mNewPathwayCardItem.setVisibility(View.GONE);
        mPathwayCardContainerView.setVisibility(View.GONE);
        mCommentPostContainer.setVisibility(View.GONE);
        mNoCommentContainerLayout.setVisibility(View.GONE);
        mBadgeCardContainer.setVisibility(View.GONE);

        mEmptyViewContainer.setVisibility(View.VISIBLE);

        // Example: "You are not authorized to access this card" shows the lock icon with that
        // text; an unknown error shows its own text, or the content-missing string when it is
        // blank.
        if ("Record not found".equalsIgnoreCase(card.errorMessage)) {
            mEmptyViewIcon.setVisibility(View.GONE);
            mEmptyViewMessage.setText(mContentDoesNotExist);
        } else if ("You are not authorized to access this card".equalsIgnoreCase(card.errorMessage)) {
            mEmptyViewIcon.setVisibility(View.VISIBLE);
            mEmptyViewIcon.setImageDrawable(mLockDrawable);
            mEmptyViewMessage.setText(card.errorMessage);
        } else {
            mEmptyViewIcon.setVisibility(View.GONE);
            mEmptyViewMessage.setText(PresentationUtility.hasText(card.errorMessage) ? card.errorMessage : mContentDoesNotExist);
        }

        if (listener != null) {
            // Lets the host react after the error screen is shown.
            listener.refreshPathway();
        }
    }

    @Override
    public void refreshCard(Card pathwayCard) {
        // Acts only when the ids match, ignoring case. Clearing card makes loadCard(false) fetch
        // again rather than rebind the old data.
        if (pathwayCard != null && card != null && card.id != null && card.id.equalsIgnoreCase(pathwayCard.id)) {
            showToast(mPathwayPublishSuccessfully);
            card = null;
            loadCard(false);
        }
    }

    @Override
    public void hideMoreMenu() {
        // Reports that publishing failed.
        showToast(mPathwayNotPublishSuccessfully);
    }

    @Override
    public void showProgress(Boolean show) {
        // A null flag is treated as false.
        if (show != null && show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showMessage(Boolean requireMessage, String message) {
        // A toast appears only when asked for and the message has text.
        if (requireMessage != null && requireMessage && PresentationUtility.hasText(message)) {
            showToast(message);
        }
    }

    @Override
    public void showMessageWithFlag(boolean showSnackBar, String message, boolean success) {
        // Example: success false with a blank message shows the generic error; success true shows
        // the message as is, even when blank.
        String text = success || PresentationUtility.hasText(message) ? message : mErrorMsgText;
        if (showSnackBar) {
            SnackBarUtil.showHtmlSnackBar(context, mCoordinatorLayout, text);
        } else {
            showToast(text);
        }
    }

    @Override
    public void onAuthError() {
        DialogBuilderUtil.sessionExpiredDialog(context, 1);
    }


    @Override
    public void onCurateActionResult(boolean isSuccess, String cardId, boolean isPublished) {

        // On success the curate list is told which card left it, curate mode ends and the comment
        // input returns.
        if (isSuccess) {
            showToast(isPublished ? mPublishContentMsg : mRejectedContentMsg);
            UpdateCurateChannelListEvent updateCurateChannelListEvent = new UpdateCurateChannelListEvent();
            updateCurateChannelListEvent.cardId = cardId;
            EventBus.getDefault().post(updateCurateChannelListEvent);
            DetailCardData.getInstance().isEnabled = false;
            AnimationUtil.slideDownAndHide(mCurateContentBottomView);
            mCommentPostContainer.setVisibility(View.VISIBLE);
        } else {
            showToast(isPublished ? mFailedToPublishErrorMsg : mFailedToRejectErrorMsg);
        }
    }

    @Override
    public void showCard(Card card, boolean isOfficial) {
        // Changes the passed card, then broadcasts promote or unpromote; the held card is not
        // replaced here.
        card.isOfficial = isOfficial;
        postCardUpdate(card, isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showToast(isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);

    }

    @Override
    public void showCardState(boolean isSuccess, Card card) {
        // A rating result is applied only when it belongs to the pathway on screen.
        if (card != null && card.id != null
                && this.card != null && card.id.equalsIgnoreCase(this.card.id)) {

            if (isSuccess) {
                // On success the returned card replaces the held one, is broadcast as CARD_RATING
                // and cached.
                this.card = card;
                postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_RATING);
                updateCardRemotely();
            }
            showToast(isSuccess ? mCardRatingSuccessLabel : mCardRatingErrorLabel);
        }
    }

    @Override
    public void updateMarkAsComplete(MarkAsComplete markAsComplete, boolean success) {
        // Needs a successful result, a completion object and a held card; any other case shows the
        // generic error snackbar.
        if (success && markAsComplete != null && card != null) {
            // Sharing from the dialog goes to shareBadge with the badge title.
            PathwayBadgeDialog pathwayBadgeDialog = new PathwayBadgeDialog(context, markAsComplete, badgeTitle -> shareBadge(badgeTitle));
            pathwayBadgeDialog.show();
            showCompletedState();
            // The state is set locally before broadcasting and caching, so listeners receive the
            // completed card.
            card.completionState = Assignment.TYPE_COMPLETED;
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            updateCardRemotely();
            // Announces that a badge was earned.
            publishBadgeEvent();
        } else {
            SnackBarUtil.showHtmlSnackBar(context, mCoordinatorLayout, mErrorMsgText);
        }
    }

    private void shareBadge(String badgeTitle) {
        // Sharing needs the organization home page from the user.
        if (context != null && user != null && user.organizationHomePage != null) {
            if (mShareBadgePresenter != null) {
                mShareBadgePresenter.shareBadge(badgeTitle);
            }
            PresentationUtility.shareBadge(context, user.organizationHomePage, badgeTitle);
        }
    }

    @Override
    public void setCompletionStatus(MarkAsComplete markAsComplete, boolean success) {
        if (!success || markAsComplete == null || card == null) {
            SnackBarUtil.showHtmlSnackBar(context, mCoordinatorLayout, mErrorMsgText);
        } else {
            // On success the pathway goes back to the initialized state, which is broadcast and
            // cached.
            card.completionState = Assignment.TYPE_INITIALIZED;
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            updateCardRemotely();
        }
    }

    @Override
    public void onCardDeleted(Boolean success, String successMessage) {
        // success is unboxed, so it must not be null. On success the host activity is closed.
        if (success) {
            // On success the activity closes, because the pathway no longer exists.
            showToast(successMessage);
            if (getActivity() != null) {
                getActivity().finish();
            }

        } else {
            showToast(mPathwayDeleteUnsuccessfulStr);
        }
    }

    @Override
    public void onCardViewed(Boolean isViewed) {
        if (card != null) {
            // The views count goes up by one on every call and the card is cached again; the
            // header count is redrawn only on the next bind.
            card.viewsCount++;
        }
        updateCardRemotely();
    }

    private void publishBadgeEvent() {
        // Posted on the default bus with the earned flag set.
        UserBadgeEvent userBadgeEvent = new UserBadgeEvent();
        userBadgeEvent.isBadgeEarned = true;
        EventBus.getDefault().post(userBadgeEvent);
    }

    /**
     * Bind card UI.
     */
    public void bindCardUi() {
        // Draws everything taken straight from the card; the smart-bite list, badge and voters are
        // bound by bindCardData.
        if (card == null) {
            return;
        }
        bindAuthorSection();
        bindHeaderImages();
        updateRatingSection();
        updateLikeSection();
        updateCommentSection();
        bindFooterListeners();
        updateBookmarkState();
        // Fills the price and duration row for the card.
        CommonAdapterMethods.setPriceLabelAndDuration(context, user, card, mTvCardPriceLabel, mTvCardPrice, mTvCardDuration, mClCardDurationPrice, organization);
    }

    private void countCompletedCards() {
        if (card != null && card.packData != null) {
            // Example: 5 bites gives "5 " plus the smart-bites label; offline with 0 bites uses
            // the offline prefix instead of the number.
            String smartBitesDataString = card.packData.size() + " " + mSmartCardsText;

            if (!EdDomainUtility.isNetworkAvailable(context)
                    && card.packData.size() == 0) {
                smartBitesDataString = mPathwaySmartBitsNoDataAvailable + " " + mSmartCardsText;
            }

            mSmartBiteCountText.setText(smartBitesDataString);
        }
    }

    // -----------------------------
    //  UI updates
    // -----------------------------

    /**
     * Update comment section.
     */
    private void updateCommentSection() {
        // The close icon's listener is reattached on every call.
        updateCommentCount();
        updateVoterSection();

        mCloseCommentBoxIcon.setOnClickListener(view -> onCloseCommentClick(view));
    }

    private void onCloseCommentClick(View view) {
        // Clearing the text and hiding suggestions before closing leaves the next open empty.
        mPostComment.setText("");
        if (mUserSuggestionRV.getVisibility() == View.VISIBLE) {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
        hideCommentBox();
    }


    /**
     * Update comment count text section of comment.
     */
    private void updateCommentCount() {
        // The label takes "s" only for counts above 1, so 0 and 1 use the singular; mCommentLabel
        // must hold a %s slot.
        setCountText(card.commentsCount, String.format(mCommentLabel, card.commentsCount > 1 ? "s" : ""), mVoterCommentCountTextView);
        updateVoterSection();

    }

    /**
     * Update like section.
     */
    private void updateLikeSection() {
        // Without the like permission the count text is left as it was.
        if (UserPermissionUtil.canLikeContent(user)) {
            updateLikeCount();
        }
        updateVoterSection();
    }

    /**
     * Update Like count text section of comment.
     */
    private void updateLikeCount() {
        // Same plural rule as the comment count.
        setCountText(card.votesCount, String.format(mLikeLabel, card.votesCount > 1 ? "s" : ""), mVoterLikeCountTextView);
        updateVoterSection();
    }


    /**
     * Sets count string on like and comment TextViews.
     *
     */
    public void setCountText(int count, String message, AppCompatTextView textView) {
        // Example: count 3 and "likes" gives "3 likes". Bold black 14 dp covers "3" (0 to 1) and
        // light gray 14 dp covers "likes" (2 to 7); any failure is logged and the text left
        // unchanged.
        try {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(String.valueOf(count));
            spannableString.setSpan(new ForegroundColorSpan(mColorBlack)
                    , 0, spannableString.length(), 0);
            spannableString.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, (float) mInteger_14))
                    , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD)
                    , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.append(" ").append(message);
            spannableString.setSpan(new ForegroundColorSpan(mColorLightGray)
                    , spannableString.length() - message.length()
                    , spannableString.length()
                    , 0);
            spannableString.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, (float) mInteger_14))
                    , spannableString.length() - message.length()
                    , spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + exception.getMessage());
            }
        }
    }

    /**
     * Bind footer listeners.
     */
    private void bindFooterListeners() {

        // The like icon takes its filled or outline look from the card before the clicks are
        // wired.
        updateLikeIcon(card.upVoted);

        mFooterCommentBtnImageView.setOnClickListener(view -> onCommentFooterClick(view));

        mFooterLikeBtnImageView.setOnClickListener(view -> onLikeFooterClick(view));

    }

    private void onCommentFooterClick(View view) {
        // Hides the footer first; the comment box takes its place.
        mFooterContainerLayout.setVisibility(View.GONE);
        showCommentBox();
    }

    private void onLikeFooterClick(View view) {
        // Offline taps show the snackbar and send nothing.
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackbar();
            return;
        }

        if (mDetailedPathwayPresenter != null && card != null) {
            // The icon is disabled until either callback runs, so one request is in flight at a
            // time.
            mFooterLikeBtnImageView.setEnabled(false);
            // Requests the opposite of the current state; the card is changed only when the
            // request succeeds.
            final boolean liked = !card.upVoted;
            final Single likeSingle = mCardCommentListPresenter.likeOrUnlikeCard(card.id, "Card", liked);

            // actionSubscription is replaced by each request and kept in the composite so
            // onDestroy can clear it.
            actionSubscription = likeSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult value) {
                            if (mVoterLikeCountTextView != null && card != null && mFooterLikeBtnImageView != null) {
                                // Example: 4 votes and a like gives 5. The count is written as a
                                // bare number here, then redrawn with its label by updateLikeCount
                                // when the voter list can be updated.
                                mVoterLikeCountTextView.setText(String.valueOf(card.votesCount = (liked ? card.votesCount + 1 : card.votesCount - 1)));
                                updateVoterList(card.upVoted = liked);
                                updateCardRemotely();
                                postCardUpdate(card, UpdateCardEvent.CardUpdateState.LIKE_EVENT);
                                mFooterLikeBtnImageView.setEnabled(true);
                                updateLikeIcon(card.upVoted);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed request re-enables the icon and changes nothing else.
                            if (mFooterLikeBtnImageView != null) {
                                mFooterLikeBtnImageView.setEnabled(true);
                            }
                        }
                    });
            addActionSubscription();
        }
    }

    private void hideCommentBox() {
        // On API 21 and above the box closes with an animation, and hideCommentBoxLegacy runs when
        // it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtil
                    .circularReveal(mCommentBoxLayout, false, () -> onCommentBoxHidden());
        } else {
            hideCommentBoxLegacy();
        }
    }

    private void onCommentBoxHidden() {
        hideCommentBoxLegacy();
    }

    private void showCommentBox() {
        // The keyboard opens after the reveal finishes on API 21 and above, at once below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtil
                    .circularReveal(mCommentBoxLayout, true, () -> showKeyboardForComment());
        } else {
            PresentationUtility.requestFocusAndShowKeyboard(context, mPostComment);
        }
    }

    private void showKeyboardForComment() {
        PresentationUtility.requestFocusAndShowKeyboard(context, mPostComment);
    }

    private void hideCommentBoxLegacy() {
        // INVISIBLE keeps the box's space in the layout while the footer returns.
        mCommentBoxLayout.setVisibility(View.INVISIBLE);
        mFooterContainerLayout.setVisibility(View.VISIBLE);
        SystemUtil.hideKeyboard(context, mPostComment);
    }

    /**
     * Refresh voter section.
     */
    private void refreshVoterSection() {
        // Rebuilds the voter adapter from the current card, then redraws the counts.
        if (card != null) {
            setupVoterAdapter();
            updateVoterSection();
            updateCommentCount();
        }
    }

    /**
     * Setup voters section of card.
     */
    private void setupVoterAdapter() {

        // Setup Voters
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Voters scroll horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVoterViewContainerRV.setLayoutManager(layoutManager);

        // A new adapter is created on every call, with an empty list when the card has no voters.
        voterAdapter = new VoterViewAdapter(context,
                (card.voters != null) ? card.voters : new ArrayList<>(),
                (context, user) -> createVoterClickListener(context, user));

        mVoterViewContainerRV.setAdapter(voterAdapter);

    }

    private UserOnClickListener createVoterClickListener(Context context, User user) {
        // Each voter's click listener comes from createUserClickListener, which replaces the
        // shared amplitudeParams.
        return createUserClickListener(context, sessionManager, user);
    }

    /**
     * Adds or removes the current user in the voter list.
     */
    private void updateVoterList(boolean isLiked) {
        // Needs the adapter, a voters list and a user; otherwise neither the list nor the like
        // count changes.
        if (voterAdapter != null && this.card != null && this.card.voters != null && this.user != null) {
            if (isLiked) {
                updateVoterSection();
                // A like adds the current user to the list; an unlike removes the user's entry by
                // id.
                voterAdapter.addUser(this.user);
            } else {
                voterAdapter.removeUserById(this.user.id);
            }

            updateLikeCount();
        }
    }

    /**
     * Update like icon.
     */
    private void updateLikeIcon(boolean upVote) {
        if (mFooterLikeBtnImageView != null) {
            // The liked icon is tinted with the stored primary color, the unliked one with black.
            mFooterLikeBtnImageView.setImageDrawable(upVote ? mDrawableLikeFilled : mDrawableLike);
            final int color = upVote ? Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)) : mColorBlack;
            mFooterLikeBtnImageView.setColorFilter(color);
        }
    }

    /**
     * Update bookmark state.
     */
    private void updateBookmarkState() {

        // Also redraws voter and footer visibility, which decides whether the bookmark icon shows.
        updateVoterSection();
        if (mFooterBookmarkBtnImageView != null) {
            // The bookmarked icon is tinted with the primary color, the plain one with black.
            mFooterBookmarkBtnImageView.setImageDrawable(card.isBookmarked ? mBookmarkedDrawable : mBookmarkBlackDrawable);
            final int color = card.isBookmarked ? Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)) : mColorBlack;
            mFooterBookmarkBtnImageView.setColorFilter(color);
        }

    }

    /**
     * Bind header images.
     */
    private void bindHeaderImages() {
        // After a merge that keeps the old images, the sharp and blurred header images are not
        // loaded again.
        if (!skipImageLoad) {
            final String profileImageUrl = ImageUtil.getCardProfileImageUrl(card);
            ImageUtil.getInstance().loadImage(getActivity(), profileImageUrl, mPathwayImage, false);
            // The blurred background is loaded from the same URL as the sharp header image.
            ImageUtil.getInstance().loadBlurredImage(context, profileImageUrl, mPathwayBlurBackgroundImage, user);
        }

        bindTitleAndDescription();

        // Example: 12 views shows "12 " plus the views label; 0 hides the text.
        mPathwayViewCount.setVisibility(card != null && card.viewsCount > 0 ? View.VISIBLE : View.GONE);
        mPathwayViewCount.setText(card != null && card.viewsCount > 0 ? card.viewsCount + " " + mViewsString : "");
    }

    private void bindTitleAndDescription() {

        CommonAdapterMethods.adjustTextSizeForScreen(context, mPathwayTitle, mPathwayDescription, 26f, 18f);

        // The title falls back to the message when it has no text.
        final String primaryText = PresentationUtility.hasText(card.title) ? card.title : card.message;
        if (PresentationUtility.hasText(primaryText)) {
            mPathwayTitle.setVisibility(View.VISIBLE);
            mPathwayTitle.setText(Html.fromHtml(primaryText));
        } else {
            mPathwayTitle.setVisibility(View.GONE);
        }

        final String description;
        // Example: no title, message "Intro" and no description gives title "Intro" and no
        // description, so the message is not shown twice. Title "Java", no description and message
        // "Learn" gives description "Learn".
        if (PresentationUtility.hasText(card.description) || (PresentationUtility.hasText(card.message) && card.message.equalsIgnoreCase(primaryText))) {
            description = card.description;
        } else {
            description = card.message;
        }

        if (PresentationUtility.hasText(description)) {
            mPathwayDescription.setVisibility(View.VISIBLE);
            mPathwayDescription.setOnLinkClickListener(linkClickListener);
            // Title and description are rendered as HTML.
            mPathwayDescription.setText(Html.fromHtml(description));
        } else {
            mPathwayDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Bind author section of card.
     */
    private void bindAuthorSection() {
        // Four ways to show the author, tried in order: provider logo, person, source initial, or
        // handle alone.
        if ((PresentationUtility.hasText(card.providerImage) || PresentationUtility.hasText(card.eclSourceLogoUrl)) && OrganizationUtil.showProviderLogo(organization)) {

            // Show Provider
            showPersonAuthorIcon();
            styleProfileIcon();
            String imageUrl;
            // A provider image comes with the provider name; a source logo alone hides the name.
            if (PresentationUtility.hasText(card.providerImage)) {
                imageUrl = card.providerImage;
                mPathwayProfileName.setText(PresentationUtility.hasText(card.provider) ? card.provider : "");
            } else {
                imageUrl = card.eclSourceLogoUrl;
                mPathwayProfileName.setVisibility(View.GONE);
            }
            ImageUtil.getInstance().loadImage(context, imageUrl, mPathwayProfileIcon, false);
            mPathwayProfileHandle.setVisibility(View.GONE);
        } else if (card.author != null && card.author.name != null) {
            if (OrganizationUtil.showAuthor(organization)) {
                showPersonAuthorIcon();
                mPathwayProfileName.setText(card.author.name);
                resizeProfileIcon();
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(card.author), mPathwayProfileIcon, true);
                if (sessionManager != null && user != null) {
                    // Another user's name opens that user's profile; the current user's own name
                    // opens the profile screen only when the new home design flag is on.
                    mPathwayProfileName.setOnClickListener(card.author.id != user.id ? createUserClickListener(context, sessionManager, card.author) : view -> {
                        if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                            BaseNavigator.navigateToProfile(context);
                        }
                    });
                    // The icon gets the same behavior as the name.
                    mPathwayProfileIcon.setOnClickListener(card.author.id != user.id ? createUserClickListener(context, sessionManager, card.author) : view -> {
                        if (LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)) {
                            BaseNavigator.navigateToProfile(context);
                        }
                    });
                }
                // Marks a suspended author.
                mSuspendedIcon.setVisibility(card != null && card.author != null && card.author.isSuspended ? View.VISIBLE : View.GONE);

            } else {
                showAuthorDrawableOnly();
            }
        } else if (OrganizationUtil.showProviderLogo(organization)) {
            // No author but logos allowed: a colored circle with the first letter of the source
            // name, or of the card type label.
            showEclAuthorIcon();
            mPathwayProfileName.setText(card.eclSourceDisplayName);
            resizeProfileIcon();
            authorDrawableIcon.setImageDrawable(mECLLogoDefaultDrawable);
            authorDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.SRC_IN);
            String authorImageLabel = PresentationUtility.hasText(card.eclSourceDisplayName) ? card.eclSourceDisplayName : CardTypeUtil.getCardTypeLabel(context, card);
            // Example: a source named "Tech Talks" shows "T"; if both names are blank the circle
            // is left empty.
            authorIconText.setText(PresentationUtility.hasText(authorImageLabel) && authorImageLabel.length() > 0 ? authorImageLabel.substring(0, 1) : "");
        } else {
            showAuthorDrawableOnly();
        }

        // Runs after every branch; the handle reads as the draft or published label, even where a
        // branch above hid it.
        mPathwayProfileHandle.setText("draft".equalsIgnoreCase(card.state) ? mDraftPathwayLable : mPublishedPathwayLable);

    }

    private void showAuthorDrawableOnly() {
        // Hides the name and icon area and shows only the handle line.
        mPathwayProfileName.setVisibility(View.GONE);
        mSuspendedIcon.setVisibility(View.GONE);
        mBlinkerIconTV.setVisibility(View.GONE);
        mAuthorIconContainerView.setVisibility(View.GONE);
        mPathwayProfileHandle.setVisibility(View.VISIBLE);
    }

    /**
     * Style profile icon.
     */
    private void styleProfileIcon() {
        if (mPathwayProfileIcon != null) {
            // Logos keep their aspect ratio, with width capped at mInteger100 dp.
            mPathwayProfileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPathwayProfileIcon.setAdjustViewBounds(true);
            mPathwayProfileIcon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPathwayProfileIcon.setMaxWidth(PresentationUtility.dpToPx(context, (float) mInteger100));

        }
    }

    private void resizeProfileIcon() {
        if (mPathwayProfileIcon != null) {
            // Person photos and initials use a fixed width of mInteger40 dp.
            mPathwayProfileIcon.getLayoutParams().width = PresentationUtility.dpToPx(context, (float) mInteger40);
        }
    }

    private void showEclAuthorIcon() {
        mPathwayProfileIcon.setVisibility(View.GONE);
        authorDrawableIcon.setVisibility(View.VISIBLE);
        authorIconText.setVisibility(View.VISIBLE);
    }

    private void showPersonAuthorIcon() {
        mPathwayProfileIcon.setVisibility(View.VISIBLE);
        authorDrawableIcon.setVisibility(View.GONE);
        authorIconText.setVisibility(View.GONE);
    }

    /**
     * Update rating section.
     */
    public void updateRatingSection() {
        try {
            // A missing rating is read as "0f", which Float.parseFloat reads as 0; a malformed
            // value throws and the whole section is skipped, with the exception logged.
            float userRating = Float.parseFloat(card.userRating != null ? card.userRating : "0f");
            float averageRating = Float.parseFloat(card.averageRating != null ? card.averageRating : "0f");
            // Example: average "0" and user "4" shows 4 stars; a nonzero average always wins.
            averageRating = averageRating != 0.0f ? averageRating : userRating;
            // The skill level is shown only with text, the rate-content-level setting on, and the
            // organization's enabledBIA flag.
            if (PresentationUtility.hasText(card.skillLevel)
                    && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_RATE_CONTENT_LEVEL, user != null ? user.organizationId : 0)
                    && organization != null && organization.enabledBIA) {
                mContentLevelTV.setText(card.skillLevel);
                mContentLevelTV.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user.organizationId)));
                mContentLevelTV.setVisibility(View.VISIBLE);
            } else {
                mContentLevelTV.setVisibility(View.GONE);
            }

            if (UserPermissionUtil.canRate(user)) {
                mRatingBar.setRating(averageRating);
                // An unrated card gets gray star borders, a rated one golden.
                mRatingBar.setBorderColor(averageRating == 0 ? Color.GRAY : mStarGolderColor);
                mRatingBar.setStarBorderWidth(PresentationUtility.dpToPx(context, 0.5f));
                mRatingBar.setStarSize(PresentationUtility.dpToPx(context, (float) mInteger_14));
                // The count label is built from the five rating buckets.
                mCardRatingCountLabelTV.setText(buildRatingCountLabel());


                mRatingBar.setVisibility(View.VISIBLE);
                mCardRatingCountLabelTV.setVisibility(View.VISIBLE);
                mRatingBar.setOnClickListener(view -> onRatingClick(view));
            } else {
                mRatingBar.setVisibility(View.GONE);
                mCardRatingCountLabelTV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error in userRating and averageRating parsing : " + e.getMessage());
            }
        }
    }

    private void onRatingClick(View view) {
        // The rating is read from the bar after the tap has set it.
        float ratingStar = ((SimpleRatingBar) view).getRating();
        AnimationUtil.animateRating(mRatingBar, ratingStar);
        // The value is truncated to an int, so 3.5 is sent as 3.
        submitRating(card, (int) ratingStar);
    }


    private String buildRatingCountLabel() {
        int totalRatingCount = 0;
        if (card != null && card.allRatings != null) {
            // Example: 2, 0, 1, 0 and 4 ratings give a total of 7.
            totalRatingCount = card.allRatings.one + card.allRatings.two + card.allRatings.three + card.allRatings.four + card.allRatings.five;
        }

        if (totalRatingCount == 0) {
            // A single space rather than an empty string when nobody has rated.
            return " ";
        } else {
            return String.format(mCardRatingCountLabel, totalRatingCount);
        }
    }

    private void submitRating(Card card, int ratingValue) {
        UserContentCompletion content = new UserContentCompletion();
        content.completableId = card.id;
        ContentRatingItem ratingItem = new ContentRatingItem();
        // The request carries the card's skill level along with the rating.
        ratingItem.level = card.skillLevel;
        ratingItem.rating = ratingValue;
        content.contentRatingItem = ratingItem;
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.rateContent(content);
        }
    }

    private void updateSmartBiteCountFromAdapter() {
        if (smartBiteAdapter != null) {
            // Same format as countCompletedCards but counted from the adapter, so it reflects rows
            // already removed.
            String smartBitesDataString = smartBiteAdapter.getItemCount() + " " + mSmartCardsText;

            if (!EdDomainUtility.isNetworkAvailable(context)
                    && smartBiteAdapter.getItemCount() == 0) {
                smartBitesDataString = mPathwaySmartBitsNoDataAvailable + " " + mSmartCardsText;
            }
            mSmartBiteCountText.setText(smartBitesDataString);
        }
    }

    // ------------------------------
    // Public Methods
    // ------------------------------

    /**
     * Publish pathway card.
     */
    public void publishCard(Card card) {
        // Only a pathway whose state is known and not "published" can be published, and only with
        // at least one smart bite in the list.
        if (mDetailedPathwayPresenter != null && card != null && card.state != null && !card.state.equalsIgnoreCase("published")) {
            if (smartBiteAdapter != null && smartBiteAdapter.getItemCount() > 0) {
                mDetailedPathwayPresenter.publishPathway(card);
            } else {
                showToast(mNoCardErrorMessage);
            }
        }
    }

    /**
     * Returns the publish request for the given pathway.
     */
    public Single getCardSingle(String pathWayId) {
        // Returns null before injection, so callers must check the result.
        if (mDetailedPathwayPresenter != null) {
            return mDetailedPathwayPresenter.publishPathwaySingle(pathWayId);
        } else {
            return null;
        }
    }

    // -----------------------------
    // Recyclerview
    // -----------------------------

    /**
     * Sets recycler views.
     */
    public void setupRecyclerViews() {

        // On the first call card is still null, so the adapter starts with an empty list and no
        // parent card; removeCard sets the parent later.
        packCards = card != null ? card.packData : new ArrayList<>();

        // Setup Smartbite recycler view
        WrapContentLinearLayoutManager smartbiteLayoutManager = new WrapContentLinearLayoutManager(context);
        mSmartBiteRecyclerView.setLayoutManager(smartbiteLayoutManager);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView.
        mSmartBiteRecyclerView.setNestedScrollingEnabled(false);
        mSmartBiteRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));

        smartBiteAdapter = new PathwaySmartBiteListAdapter(getActivity(), card, packCards, mDetailedPathwayPresenter, "detailed_pathway_screen", mSmartBiteRecyclerView);
        smartBiteAdapter.setAdapterListener(smartBiteListener);
        mSmartBiteRecyclerView.setAdapter(smartBiteAdapter);

        // Setup Comment Recycler View
        comments = new ArrayList<>();
        WrapContentLinearLayoutManager commentLayoutManager = new WrapContentLinearLayoutManager(context);

        mCommentListRV.setLayoutManager(commentLayoutManager);
        mCommentListRV.setNestedScrollingEnabled(false);

        // The comment adapter keeps its own list, separate from the comments field.
        commentAdapter = new CommentListAdapter(context, mCommentListRV, new ArrayList(), "detailed_journey_screen");
        commentAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(commentAdapter);
    }

    public Single requestCardLike(Card card, boolean upVote) {
        // Returns the request without subscribing; the caller runs it.
        return mDetailedPathwayPresenter.setLike(card.id, "Card", upVote);
    }

    /**
     * Cleared in onDestroy, which stops pending like and bookmark requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The most recent like or bookmark request, starting as an empty subscription.
     */
    private Subscription actionSubscription = Subscriptions.empty();

    private void addActionSubscription() {
        // Adds the latest request to the composite; an earlier one stays in it until clear.
        if (subscriptions != null && actionSubscription != null) {
            subscriptions.add(actionSubscription);
        }
    }


    private void updateCardRemotely() {
        // Writes the held card to the session cache, needing a non-null sessionManager. The result
        // is only logged, so the screen does not wait for it.
        sessionManager.saveCard(
                new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isUpdated) {

                        if (EdDataConstant.enableLog) {
                            Timber.d("isCardGetsUpdated: " + isUpdated);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("executed onError of the updateCard " + error.getMessage());
                        }
                    }
                }, card);
    }


    /**
     * Posts a card update event.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState state) {
        // Other screens holding this card receive it through the default bus.
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        updateCardEvent.state = state;
        EventBus.getDefault().post(updateCardEvent);
    }


    public void onEventMainThread(UpdateCardEvent event) {
        // An event for this pathway replaces the held card and redraws only the section its state
        // names; any other card is treated as one of the smart bites.
        if (event != null && event.card != null) {

            if (event.card.id != null && card != null && card.id.equalsIgnoreCase(event.card.id)) {
                card = event.card;

                // The comment screen reuses event fields as markers: bookmarked true with cardId
                // "comment_screen", and userId naming the comment action.
                if (event.bookmarked && "comment_screen".equalsIgnoreCase(event.cardId)) {
                    updateCommentSection();
                    if (event.comment != null && commentAdapter != null) {

                        if ("delete_comment".equalsIgnoreCase(event.userId)) {
                            // event.card already holds the lowered count, so only the row goes.
                            commentAdapter.removeComment(event.comment.id, mDeletedCardSuccessfully);
                        } else if ("like_comment".equalsIgnoreCase(event.userId)) {
                            commentAdapter.updateComment(event.comment);
                        } else {
                            commentAdapter.appendComment(event.comment);
                        }

                        // Runs after the comment list changes, so the empty state and count text
                        // match the adapter.
                        updateCommentVisibility();
                    }
                    return;
                }


                // Each state redraws one section and stops; only the first match counts.
                if (event.state == UpdateCardEvent.CardUpdateState.LIKE_EVENT) {
                    updateLikeCount();
                    return;
                }

                if (event.state == UpdateCardEvent.CardUpdateState.COMMENT_EVENT) {
                    updateCommentCount();
                    return;
                }

                if (event.state == UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT) {
                    updateBadgeSection();
                    return;
                }

                if (event.state == UpdateCardEvent.CardUpdateState.CARD_RATING) {
                    updateRatingSection();
                    return;
                }

                if (event.state == UpdateCardEvent.CardUpdateState.BOOKMARK_EVENT) {
                    updateBookmarkState();
                    return;
                }

                if (event.state == UpdateCardEvent.CardUpdateState.UPDATE_ALL) {
                    bindCardUi();
                    return;
                }

                // A started bite with progress shows the bar, its text and "Continue".
                if (UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT == event.state && card.completedPercentage > 0) {
                    mPathwayProgressBar.setVisibility(View.VISIBLE);
                    mStartPathwayBtn.setText(mContinueText);

                    String progressString = String.format(mStringPathwayCompletedCount, card.completedPercentage);
                    mPathwayProgressStatusTV.setText(progressString);
                    return;
                }

                // A "published" marker in userId reloads the pathway through refreshCard.
                if ("published".equalsIgnoreCase(event.userId)) {
                    refreshCard(event.card);
                }

                return;
            }

            // Reached for any other card id, or while no card is held. Registration happens in
            // onStart, after initPresenters has created the adapter, so smartBiteAdapter is set
            // here.
            smartBiteAdapter.updateCard(event.card);
            // The progress is then recomputed from the adapter rows.
            updateProgressBar();
        }
    }


    public UserOnClickListener createUserClickListener(Context context,
                                                       SessionManagerService sessionManager, User user) {
        // A new instance is created on each call, so every listener keeps its own values. Only
        // eventName, wherePageClass and objectId are set.
        amplitudeParams = new AmplitudeEventParameters();

        amplitudeParams.eventName = "view_user";
        amplitudeParams.wherePageClass = "pathway_maina";
        amplitudeParams.objectId = user.id;
        return new UserOnClickListener(context, sessionManager, user, null, null, amplitudeParams);
    }

    /**
     * Shows no internet snackbar.
     */
    public void showNoInternetSnackbar() {
        // The snackbar is anchored to the comment input.
        SnackBarUtil.showNoInternetSnackBarAnchored(mCoordinatorLayout, context, organizationId, mCommentPostContainer.getId());
    }

    // ----------------------------------------
    // Life cycle
    // -----------------------------------------

    @Override
    public void onStart() {
        // onStart can run many times but unregistering happens only in onDestroy, so registration
        // is skipped when it is already active.
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        isStopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop in onPause, so presenter work follows the resumed state.
        mDetailedPathwayPresenter.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        mDetailedPathwayPresenter.onStop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until onStart, the media sheet is not expanded after a reset.
        isStopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Presenters, bus, link check and pending requests are released before the views are
        // unbound.
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.unsubscribe();
        }
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.unsubscribeAll();
        }
        if (mGetCardPresenter != null) {
            mGetCardPresenter.dispose();
        }

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.onDestroy();
        }

        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.unsubscribe();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        if (mWebRiskMiddleware != null) {
            mWebRiskMiddleware.cancel();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops the shared curate-mode data with the screen.
        DetailCardData.instance = null;

    }

    @Override
    public void onDestroyView() {
        // The offset listener is removed with the view; the bindings are released later in
        // onDestroy.
        super.onDestroyView();
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    public void onEventMainThread(FetchCardDetailsEvent fetchCardDetailsEvent) {
        // Updates the matching row in the smart-bite list; a failure, such as a null event, is
        // logged only.
        try {
            Card updatedCard = fetchCardDetailsEvent.card;
            smartBiteAdapter.updateCard(updatedCard);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating pathway SmartBites in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(FetchCardDetailsFailedEvent fetchCardDetailsFailedEvent) {
        try {
            if (fetchCardDetailsFailedEvent != null) {
                // The event's errorMessage value is passed as the id of the row to remove.
                smartBiteAdapter.removeCardById(fetchCardDetailsFailedEvent.errorMessage);
            }
            // Once every row is gone, the no-internet layout takes the list's place.
            if (smartBiteAdapter != null && smartBiteAdapter.getItemCount() == 0) {
                mNoInternetConnectionLayout.setVisibility(View.VISIBLE);
                mSmartBiteRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating pathway SmartBites in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(SyncPathwaySmartBitesEvent syncPathwaySmartBitesEvent) {
        try {
            int syncSmartBitesCount = syncPathwaySmartBitesEvent.count;
            // Any sync reloads through loadCard(false), which rebinds the held card when it has
            // packData and fetches otherwise.
            loadCard(false);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating pathway SmartBites count in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(SmartBiteDeleteEvent smartBiteDeleteEvent) {
        String cardId = smartBiteDeleteEvent.cardId;
        String cardType = smartBiteDeleteEvent.type;
        // Only deletions of the insight type are handled.
        if (EdDataConstant.insightType.equalsIgnoreCase(cardType)) {
            removeSmartBite(cardId);
        }
    }


    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            // Status 2 reloads the pathway through refreshCard.
            if (cardActionDataEvent.status == 2) {
                refreshCard(cardActionDataEvent.card);
            }
        }
    }


    private void removeSmartBite(String smartBiteId) {
        if (smartBiteAdapter != null) {
            // Removed from the adapter first, so the count text reflects the new row count.
            smartBiteAdapter.removeCardById(smartBiteId);
            updateSmartBiteCountFromAdapter();
            // Needs a held card. Example: ids [a, b, c] and "b" gives counter 1, so remove(1); the
            // loop stops right after removal, which avoids a ConcurrentModificationException from
            // the for-each.
            if (card.packData != null && card.packData.size() > 0) {
                int counter = -1;
                for (Card smartBite : card.packData) {
                    ++counter;
                    if (smartBite.id.equalsIgnoreCase(smartBiteId)) {
                        card.packData.remove(counter);
                        break;
                    }
                }
                // DELETE_EVENT is posted even when no id matched, as long as packData was not
                // empty.
                postCardUpdate(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT);
            }
        }
    }


    //--------------------------------------------------------------
    // AppBarLayout
    //--------------------------------------------------------------

    /**
     * On app bar state changed.
     *
     * @param state the state
     */
    public void onAppBarStateChanged(State state) {
        // Collapsed with a card: the title row shows, the toolbar takes the header color, the back
        // arrow is tinted and swipe refresh turns off. Collapsed without a card falls to the IDLE
        // branch below.
        if (state == State.COLLAPSED && card != null) {
            if (mSwipeRefreshLayout != null) {
                String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
                // The text color is applied only when the card has a title or message; the text
                // itself is not set here.
                if (title != null) {
                    mActionBarTitle.setTextColor(ActionBarUtil.getContrastingTextColor(context, null, organizationId));
                }
                mSwipeRefreshLayout.setEnabled(false);
                mActionBarTitleRL.setVisibility(View.VISIBLE);
                mPathwayToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
                ActionBarUtil.applyColorFilter(context, mBackArrow, organizationId);
                if (listener != null) {
                    // The host is told to show its progress while the bar is collapsed.
                    listener.setProgressVisible(true);
                }
            }
            return;
        }
        if (state == State.EXPANDED) {
            if (mSwipeRefreshLayout != null) {
                // Expanded is the only state that turns swipe refresh back on.
                mSwipeRefreshLayout.setEnabled(true);
                mActionBarTitleRL.setVisibility(View.GONE);
                mPathwayToolbar.setBackgroundColor(Color.TRANSPARENT);
                mBackArrow.setColorFilter(mWhiteColorCode, PorterDuff.Mode.SRC_ATOP);
                if (listener != null) {
                    listener.setProgressVisible(false);
                }
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                // IDLE looks like expanded but keeps swipe refresh off.
                mSwipeRefreshLayout.setEnabled(false);
                mActionBarTitleRL.setVisibility(View.GONE);
                mPathwayToolbar.setBackgroundColor(Color.TRANSPARENT);
                mBackArrow.setColorFilter(mWhiteColorCode, PorterDuff.Mode.SRC_ATOP);
                if (listener != null) {
                    listener.setProgressVisible(false);
                }
            }
        }
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example with a scroll range of 400: offset 0 is EXPANDED, -400 COLLAPSED, -150 IDLE.
        // onAppBarStateChanged runs only when the state changes.
        if (verticalOffset == 0) {
            if (appBarState != State.EXPANDED) {
                onAppBarStateChanged(State.EXPANDED);
            }
            appBarState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != State.COLLAPSED) {
                onAppBarStateChanged(State.COLLAPSED);
            }
            appBarState = State.COLLAPSED;
        } else {
            if (appBarState != State.IDLE) {
                onAppBarStateChanged(State.IDLE);
            }
            appBarState = State.IDLE;
        }
    }


    // -----------------------------------
    // Update card UI
    // -----------------------------------

    /**
     * Update progressbar.
     */
    private void updateProgressBar() {
        // A completed pathway keeps its completed look, and the bar is left alone.
        if (card == null || Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
            return;
        }

        // A bite counts if it is completed or merely attempted.
        int completedCount = countCompletedCardsInAdapter();

        if (completedCount > 0) {

            mPathwayProgressBar.setVisibility(View.VISIBLE);
            // Example: 2 of 5 gives 40 percent; 1 of 3 gives 33, because integer division
            // truncates.
            if (completedCount < card.packData.size()) {
                int percentage = (completedCount * 100) / card.packData.size();

                String progressString = String.format(mStringPathwayCompletedCount, percentage);
                mPathwayProgressStatusTV.setText(progressString);
                mPathwayProgressBar.setProgress(percentage);
                mStartPathwayBtn.setText(mContinueText);
                card.completedPercentage = percentage;
                updateCardRemotely();
            } else if (isAutoCompletionEnabled()) {
                mPathwayProgressBar.setProgress(FULL_PERCENT);
                String progressString = String.format(mStringPathwayCompletedCount, FULL_PERCENT);
                mPathwayProgressStatusTV.setText(progressString);
                mStartPathwayBtn.setText(mCompletedText);
                card.completedPercentage = FULL_PERCENT;
                showCompletedState();
                updateCardRemotely();
            } else {
                mPathwayProgressBar.setProgress(MARK_COMPLETE_PERCENT);
                String progressString = String.format(mStringPathwayCompletedCount, MARK_COMPLETE_PERCENT);
                mPathwayProgressStatusTV.setText(progressString);
                mStartPathwayBtn.setText(mMarkAsCompleteText);
                card.completedPercentage = isAutoCompletionEnabled() ? FULL_PERCENT : MARK_COMPLETE_PERCENT;
                updateCardRemotely();
            }

            // Without a badge the name line shows a keep-learning message once progress starts.
            if (card.badging == null) {
                mBadgeNameTV.setText(mKeepLearningStr);
            }

        } else {
            // Nothing done yet: the bar is hidden, or the whole badge panel when the pathway has
            // no bites.
            if (card.packData != null && card.packData.size() > 0) {
                mPathwayProgressBar.setVisibility(View.GONE);
            } else {
                mBadgeCardContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks if is auto completion enabled.
     *
     * @return boolean
     */
    public boolean isAutoCompletionEnabled() {
        // True only when the organization's completion behaviour is "autoCompletion", ignoring
        // case.
        return organization != null
                && organization.pathwayCompletionState != null
                && "autoCompletion".equalsIgnoreCase(organization.pathwayCompletionState.completionBehaviour);
    }

    /**
     * Count completed cards in adapter.
     *
     * @return int
     */
    private int countCompletedCardsInAdapter() {
        // Walks every adapter row; the total can differ from packData size if the two lists
        // differ.
        int completedCount = 0;
        for (Card item : smartBiteAdapter.cards) {
            if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(item.completionState) || item.hasAttempted) {
                completedCount++;
            }
        }
        return completedCount;
    }

    // -----------------------------------
    // Public methods
    // -----------------------------------

    public void deleteCard(Card card, boolean localOnly, String successMessage) {
        if (mDetailedPathwayPresenter != null) {
            // Needs a non-null user for its uid; localOnly is passed on to the presenter.
            mDetailedPathwayPresenter.deleteCard(card.id, user.uid, localOnly, successMessage);

        }
    }

    /**
     * Request card promote.
     */
    public void requestCardSubmit(Card card) {
        // The result arrives in showCard with isOfficial true.
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.promoteCard(card);
        }
    }

    /**
     * Request card un-promote.
     */
    public void requestCardShare(Card card) {
        // Asks the presenter to unpromote the card.
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.unPromoteCard(card);
        }
    }

    /**
     * Handles un-complete process of card.
     */
    public void requestCardRemoval(Card card) {
        if (mDetailedPathwayPresenter != null) {
            // Sends only the card id.
            mDetailedPathwayPresenter.markAsIncomplete(card.id);
        }
    }

    /**
     * Dismisses the assignment of the given card.
     */
    public void dismissAssignment(Card card) {
        if (mAssignmentPresenter != null) {
            // Needs a non-null user; the result arrives in showCard(Card), which closes the
            // screen.
            mAssignmentPresenter.dismissAssignment(card, user.uid, context);
        }
    }


    private void loadComments(boolean refresh) {
        // A refresh restarts paging from the first page.
        if (refresh) {
            commentOffset = 0;
        }

        // Offline, or without a card or user, only the empty-state views are updated.
        if (card != null && user != null && SystemUtil.isInternetAvailable(context)) {
            mCardCommentListPresenter.loadCardComments(commentOffset, pageSize, user.uid, refresh, card.id);
        } else {
            updateCommentVisibility();
        }
    }


    private void setupCommentInput() {
        // Suggestions are set up first because the watcher below shows and hides their list.
        setupUserSuggestions();
        mPostComment.setHintTextColor(mHintColor);
        mPostComment.setHint(mWriteComment);
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "o" into "hi @jo" gives start 5 and cursor 6. The '@' is at 3
                // and "hi " ends with a space, so the query is the text from 4 to 6, "jo", and
                // users are searched.
                if (!TextUtils.isEmpty(s)) {
                    mentionStartIndex = mPostComment.getSelectionStart();
                    mentionEndIndex = s.toString().substring(0, start).lastIndexOf("@");
                    if (s.toString().contains("@")) {
                        String subString = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        // A mention counts only at the start or after a space, so "a@b" does not
                        // search and leaves the suggestions as they are.
                        if (subString.length() == 0 || (subString.charAt(subString.length() - 1) == ' ')) {
                            if (mCardCommentListPresenter != null) {
                                // Any earlier search is cancelled before a new one starts.
                                mCardCommentListPresenter.cancelUserSearch();
                            }
                            String[] split = s.toString().split("@");
                            if (split.length >= 2) {
                                String query = s.toString().substring(mentionEndIndex + 1, mentionStartIndex);
                                // Example: "@j" gives the one-letter query "j", which is not
                                // searched; a query with a space is not searched either.
                                if (!query.contains(" ") && query.length() > 1) {
                                    mCardCommentListPresenter.searchUsers(query);
                                }
                            } else {
                                mUserSuggestionRV.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mUserSuggestionRV.setVisibility(View.GONE);
                    }

                } else {
                    mUserSuggestionRV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPostComment != null && mPostComment.getText() != null) {
                    final String commentBody = mPostComment.getText().toString();
                    // The post button shows the theme color while there is text, the disabled
                    // color when empty.
                    final int textColor = PresentationUtility.hasText(commentBody) ? themeColor : mDisableColor;
                    mPostButton.setTextColor(textColor);
                }
            }
        });
    }

    private void setupUserSuggestions() {
        WrapContentLinearLayoutManager userLayoutManager = new WrapContentLinearLayoutManager(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a 1920 px tall display caps the suggestion list at 640 px.
        int maxHeight = size.y / 3;
        mUserSuggestionRV.setMaxHeight(maxHeight);
        mUserSuggestionRV.setLayoutManager(userLayoutManager);
        userSuggestionAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<>());
        userSuggestionAdapter.setOnItemClickListener(userSuggestionListener);
        mUserSuggestionRV.setAdapter(userSuggestionAdapter);
    }

    @Override
    public void showComments(List<Comment> commentList) {
        // Any load-more spinner is stopped when a page arrives.
        if (mLoadPreviousProgressBar != null) {
            mLoadPreviousProgressBar.setVisibility(View.INVISIBLE);
        }

        if (commentList != null && commentAdapter != null) {
            // After a swipe refresh, the old comments are cleared before the new page.
            if (isRefreshing) {
                commentAdapter.clearComments();
            }
            commentAdapter.prependComments(commentList);
        }

        // The offset moves forward by a full page even when the page was short or null.
        commentOffset += pageSize;
        updateCommentVisibility();

        if (mLoadPreviousCommentTV != null) {
            // Example: 7 comments in a page of 10 hides the load-previous row; a null list leaves
            // it visible.
            if (commentList != null && commentList.size() < pageSize) {
                mLoadPreviousCommentTV.setVisibility(View.GONE);
            } else {
                mLoadPreviousCommentTV.setVisibility(View.VISIBLE);
            }
        }
        // The refresh flag is cleared only here, after the first page arrives.
        isRefreshing = false;
    }

    @Override
    public void showComment(Comment comment) {
        // A newly posted comment goes to the end; the count rises by one and is broadcast, and the
        // view scrolls to the bottom. Needs a held card.
        if (comment != null) {
            commentAdapter.appendComment(comment);
            comments.add(comment);
            updateCommentVisibility();
            card.commentsCount++;
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.COMMENT_EVENT);
            // Ends the loading shown by onPostCommentClick.
            hideLoading();
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);

        }
    }


    /**
     * Update comment visibility.
     */
    private void updateCommentVisibility() {
        try {
            if (mCommentBodyContainer != null) {
                // Example: 10 rows with commentsCount 25 reads "10" plus the plural label; the
                // number is the row count, the plural comes from the card total.
                if (commentAdapter != null && commentAdapter.getItemCount() < 1) {
                    mCommentBodyContainer.setVisibility(View.GONE);
                    mNoMessageView.setText(mNoCommentText);
                    mNoCommentContainer.setVisibility(View.VISIBLE);
                } else {
                    mCommentBodyContainer.setVisibility(View.VISIBLE);
                    mNoCommentContainer.setVisibility(View.GONE);
                    String commentCountString = commentAdapter.getItemCount() + " " + String.format(mCommentLabel, card.commentsCount > 1 ? "s" : "");
                    mCommentCountTV.setText(commentCountString);
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception : " + exception.getMessage());
            }
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void updateCard(Card card) {
        // Forwards to the smart-bite row only; the pathway card is not changed.
        if (smartBiteAdapter != null) {
            smartBiteAdapter.updateCard(card);
        }
    }

    @Override
    public void showDeleteResult(boolean isDeleted, int commentId) {
        // On success the row is removed, the count lowered, the card cached and COMMENT_EVENT
        // posted; otherwise an error toast shows.
        if (isDeleted && commentAdapter != null) {
            commentAdapter.removeComment(commentId, mDeletedCardSuccessfully);
            card.commentsCount--;
            updateCardRemotely();
            updateCommentVisibility();
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.COMMENT_EVENT);
            return;
        }
        showToast(mDeleteErrorMessage);
    }

    @Override
    public void showCard(Card card) {
        // Result of dismissAssignment: the dismissal is broadcast and the screen closes with its
        // own transition.
        showToast(mDismissAssignmentSuccessMessage);
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.state = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
        EventBus.getDefault().post(event);
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * This and the overrides below it have empty bodies, so these view callbacks change nothing on
     * this screen.
     */
    @Override
    public void showStatus(String cardId, Boolean isStarted) {

    }

    @Override
    public void showComments(List<Comment> list, boolean clear) {

    }

    @Override
    public void showPollAnswerResult(boolean answered) {

    }

    @Override
    public void showAttendees(boolean success, AttendeesData response) {

    }

    @Override
    public void showMarkAsComplete(boolean isNavigationDone, MarkAsComplete markAsComplete, String contentType, String cardId) {

    }

    @Override
    public void showMarkAsCompleteResult(boolean success, MarkAsComplete markAsComplete, String contentType, String cardId) {

    }

    @Override
    public void showMessage(boolean deleted, String cardId) {

    }

    @Override
    public void setActionEnabled(boolean upVote, boolean isSuccess) {

    }

    @Override
    public void showViltRegistration(boolean successful, RegisterUserForVILT response, String action) {

    }

    @Override
    public void showCardWithFlags(boolean bookmarked, boolean success, Card card) {

    }

    @Override
    public void showCardDetail(Card card) {

    }

    @Override
    public void showUserSuggestions(List<User> userList) {
        // Non-empty results show the list with a copy of the users; an empty or null result hides
        // it.
        if (userList != null && userList.size() > 0) {
            mUserSuggestionRV.setVisibility(View.VISIBLE);
            userSuggestionAdapter.updateUsers(new ArrayList<User>(userList));
        } else {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }


    public enum State {
        /**
         * Positions reported by onOffsetChanged: fully open, fully closed, or in between.
         */
        EXPANDED, COLLAPSED, IDLE
    }

    @OnClick(R.id.load_previous_comment_tv)
    void onLoadPreviousCommentClick() {
        if (mLoadPreviousProgressBar != null) {
            mLoadPreviousProgressBar.setVisibility(View.VISIBLE);
        }
        // isRefreshing is normally false here, so paging continues from commentOffset.
        loadComments(isRefreshing);
    }

    @OnClick(R.id.detail_card_bookmark_footer_icon)
    void clickOnBookmarkIcon() {
        // Offline taps are ignored without a message.
        if (SystemUtil.isInternetAvailable(context)) {
            toggleBookmark();
        }
    }

    @OnClick(R.id.post_button)
    void onPostCommentClick() {
        // The loading state starts before the checks and is ended on each failing path; on success
        // it stays until showComment.
        showLoading();
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackbar();
            hideLoading();
        } else {
            if (mPostComment.getText() == null || !PresentationUtility.hasText(mPostComment.getText().toString())) {
                showToast(mPostEmptyMessage);
                hideLoading();
            } else {
                hideCommentBox();
                if (card != null && user != null) {
                    // The text is trimmed before it is sent.
                    mCardCommentListPresenter.postComment(mPostComment.getText().toString().trim(), user.uid, card.id);
                } else {
                    hideLoading();
                }
                // The input is cleared even when no request was sent for lack of a card or user.
                mPostComment.setText("");
                mPostComment.clearFocus();
            }
            if (mUserSuggestionRV != null) {
                mUserSuggestionRV.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Toggle bookmark.
     */
    public void toggleBookmark() {
        if (card == null || mGetCardPresenter == null) {
            return;
        }
        // Adding a bookmark is sent at once; removing one first asks for confirmation.
        final boolean isBookmarked = !card.isBookmarked;
        if (isBookmarked) {
            requestBookmarkChange(isBookmarked);
        } else {
            // Yes sends the removal; Cancel only closes the dialog.
            DialogInterface.OnClickListener yesClick = (dialog, which) -> onBookmarkConfirmed(isBookmarked, dialog, which);
            DialogInterface.OnClickListener noClick = (dialog, which) -> dismissDialog(dialog, which);
            DialogBuilderUtil.createAlertDialog(context, mUnBookmarkText, mUnbookmarkConfirmLabel, mYesLable, mCancelLabel, yesClick, noClick, true, organizationId);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onBookmarkConfirmed(boolean isBookmarked, DialogInterface dialog, int which) {
        requestBookmarkChange(isBookmarked);
    }

    private void requestBookmarkChange(final boolean isBookmarked) {
        // The icon stays disabled until the request finishes.
        mFooterBookmarkBtnImageView.setEnabled(false);
        actionSubscription = mGetCardPresenter.bookmark(card.id, "Card", isBookmarked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        // On success the flag is stored, the icon redrawn, the card cached and
                        // broadcast, and a toast shown.
                        String successMessage = isBookmarked ? mBookMarkPathwayLabel : mUnBookMarkPathwayLabel;
                        if (mFooterBookmarkBtnImageView != null && card != null) {
                            mFooterBookmarkBtnImageView.setEnabled(true);
                            card.isBookmarked = isBookmarked;
                            updateBookmarkState();
                            updateCardRemotely();
                            postCardUpdate(card, UpdateCardEvent.CardUpdateState.BOOKMARK_EVENT);
                            showToast(successMessage);
                        }
                    }

                    @Override
                    public void onError(final Throwable error) {

                        // A failure re-enables the icon and names which action failed.
                        if (mFooterBookmarkBtnImageView != null) {
                            mFooterBookmarkBtnImageView.setEnabled(true);
                        }

                        String failedString = isBookmarked ? mBookmarkFailedString : mUnBookmarkFailedString;
                        showToast(failedString);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception caught on DetailPathwayFragment requestForBookmarkCard method==>> " + error.getMessage());
                        }
                    }
                });
        addActionSubscription();
    }

    @OnClick(R.id.curate_detail_card_reject_btn)
    void rejectCurateContentClick() {
        // Uses the index of the selected item from the shared curate data; false rejects the card.
        mDetailedPathwayPresenter.skipOrPublishCard(DetailCardData.getInstance().selectedIndex, card.id, false);
    }

    @OnClick(R.id.curate_detail_channel_card_publish_btn)
    void publishCurateContentClick() {
        // true publishes the card; the result arrives in onCurateActionResult.
        mDetailedPathwayPresenter.skipOrPublishCard(DetailCardData.getInstance().selectedIndex, card.id, true);
    }

    public void onEventMainThread(UpdateCommentEvent event) {
        if (event != null && event.getComment() != null) {
            // Replaces the matching comment row with the updated comment.
            commentAdapter.updateComment(event.getComment());
        }
    }

    // ------------------------------
    // Nested classes
    // ------------------------------

    private ReadMoreTextView.OnLinkClickListener linkClickListener = new ReadMoreTextView.OnLinkClickListener() {

        // A pending check is cancelled before a new one starts. The link opens only when the
        // callback reports it as not flagged and the fragment is still resumed.
        @Override
        public void onLinkClick(final String url) {
            if (mWebRiskMiddleware != null) {
                mWebRiskMiddleware.cancel();
                mWebRiskMiddleware.checkUrl(
                        context,
                        user != null ? user.organizationId : 0,
                        url,
                        isSafe -> openLinkIfSafe(url, isSafe));
            }
        }

        private void openLinkIfSafe(String url, boolean isSafe) {
            if (isSafe && isResumed()) {
                PresentationUtility.openLink(context, url, null, user != null ? user.organizationId : 0);
            }
        }
    };


    private PathwaySmartBiteListAdapter.AdapterListener smartBiteListener
            = new PathwaySmartBiteListAdapter.AdapterListener() {

        @Override
        public void onCardAction(Card card, int position) {

        }

        // A journey is cached first and opened with this pathway's id as its parent; any other
        // card type goes to the host with the list and index.
        @Override
        public void onCardClick(List<Card> cards, int index) {
            if (cards != null && cards.size() > index) {
                Card selectedCard = cards.get(index);
                if ("journey".equalsIgnoreCase(selectedCard.cardType)) {
                    sessionManager.saveCard(new SingleSubscriber<Boolean>() {

                        @Override
                        public void onSuccess(Boolean isSaved) {
                            if (isSaved) {
                                // card here is the fragment's pathway, not the tapped bite.
                                CardNavigator.openDetailedJourney(context, selectedCard.id, "detailed_pathway_screen", false, card.id);
                            } else {
                                showToast(mStringSomethingWentWrong);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Exception Caught in navigateToPathwaySmartBitesScreen -> Adding Card to Cache ==>> " + error.getMessage());
                            }
                        }
                    }, selectedCard);
                } else {
                    listener.onCardsReordered(cards, index);
                }
            }
        }


        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showError(String message) {
            showToast(message);
        }
    };


    private UserSuggestionListAdapter.OnItemClickListener userSuggestionListener
            = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User user) {
            // Example: "hi @jo" with the '@' at 3, cursor at 6 and handle "H" becomes "hi H ";
            // text after the cursor is kept only when the cursor was before the end.
            try {
                mUserSuggestionRV.setVisibility(View.GONE);
                String strAfterMention = "";
                String currentComment = mPostComment.getText().toString();
                if (mentionEndIndex > -1 && mentionEndIndex < currentComment.length()) {
                    strAfterMention = currentComment.substring(0, mentionEndIndex) + user.handle + " ";
                }
                if (mentionStartIndex > -1 && mentionStartIndex < currentComment.length()) {
                    strAfterMention = strAfterMention + currentComment.substring(mentionStartIndex);
                    mPostComment.setText(strAfterMention);
                } else {
                    mPostComment.setText(strAfterMention);
                }
                // Both indexes go back to -1, and the cursor moves to the end of the new text.
                mentionEndIndex = -1;
                mentionStartIndex = -1;
                mPostComment.setSelection(mPostComment.getText().length());
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("DetailPathwayFragment-> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }
    };

    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void onCommentClicked(Comment comment) {

        }

        @Override
        public void onReplyClicked(int organizationId, String url) {
            PresentationUtility.openLink(context, url, null, organizationId);
        }

        @Override
        public void onReplySubmitted(int replyId, String replyDescription) {

        }

        @Override
        public void onCommentDeleteRequested(final Comment comment, int parentCommentId) {
            ArrayList<CreateBottomSheetItem> options = new ArrayList<>();
            // Report appears for admins or for other people's comments; delete for admins or users
            // allowed to change the comment on this card.
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.isNotCommentOwner(user, comment)) {
                options.add(new CreateBottomSheetItem(mReportItStr, R.drawable.ic_report));
            }
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.canModifyComment(user, comment, card)) {
                options.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
            }

            new CommentBottomSheetDialog(context, options, card, comment, user.organizationId, sessionManager, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                @Override
                public void displayMessage(String message) {
                    showToast(message);
                }

                @Override
                public void onDeleteConfirmed() {
                    // The result arrives in showDeleteResult.
                    mCardCommentListPresenter.deleteComment(card.id, comment.id);
                }
            }).showBottomSheet();
        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {
        }

        @Override
        public Single likeOrUnlikeComment(String commentId, String contentType, boolean isUpVoted) {
            return mCardCommentListPresenter.likeOrUnlikeCard(commentId, contentType, isUpVoted);
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean isLikeRequest) {
            AmplitudeEventParameters logAmplitude = new AmplitudeEventParameters();
            // Records where the like happened and on which comment, with the pathway id and
            // template type when a card is held.
            try {
                logAmplitude.isLikeRequest = isLikeRequest;
                logAmplitude.wherePageClass = "commentsa";
                logAmplitude.objectClass = "comment";
                logAmplitude.objectId = comment.id;

                if (card != null && card.videoStream == null) {
                    logAmplitude.whereId = card.id;
                    logAmplitude.objectType = card.templateType;
                } else if (card != null){
                    logAmplitude.whereId = card.id;
                    logAmplitude.objectType = card.templateType;
                }

            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> " + exception.getMessage());
                }
            }

            AmplitudeUtil.logLikeUnlikeComment(logAmplitude);
        }

        @Override
        public void onUserClicked(User user) {
            // Whether the tapped user is the current one is passed as the isFromNotification
            // argument.
            openProfile(context, user.id, EdDataUtility.isSameUser(DetailedPathwayFragment.this.user, user),
                    "detailed_pathway_screen", null);
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onMentionSearch(String query) {
            showToast(query);
        }
    };

    private void openProfile(Context context, int userId, boolean isFromNotification, String source, AmplitudeEventParameters params) {
        // Falls back to organization 0 without a user.
        int organizationId = this.user != null ? this.user.organizationId : 0;
        ProfileNavigator.openUserProfile(context, organizationId, userId, isFromNotification, source, params);
    }

    private void openJourney(Card card) {
        if (card != null && sessionManager != null) {
            // The journey is opened only after it is saved to the session cache; a failed save is
            // only logged.
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {

                @Override
                public void onSuccess(Boolean responseBoolean) {
                    // Card added to cache, Navigate to Journey Screen
                    CardNavigator.openDetailedJourney(context, card.id, "detailed_pathway_screen", false, DetailedPathwayFragment.this.card.id);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("inside onError of addCard in DetailedPathwayFragment -> navigateToJourneyScreen", error.getMessage());
                    }
                }
            }, card);
        }
    }
}
