/*
 * Shows the detail screen of one journey card: a header with title, description and images, the
 * author or provider row, the badge and progress block with its start button, the list of sections
 * and their cards, rating, channels, comments, a curation bar and a media bottom sheet. onCreate
 * pulls the card, ids, user and session from the host activity through
 * DetailedJourneyFragmentListener, and onCreateView binds views with ButterKnife and renders from
 * that card. Presenters are injected only in onActivityCreated, which then binds sections directly
 * or fetches a fresh card that returns through showCardJourneyInfo. Presenter results come back
 * through the view-interface callbacks, while EventBus handlers keep sections, progress and
 * comments in step with changes made on other screens. Card changes are saved to the session cache
 * and, on success, broadcast again as UpdateCardEvent; presenters, bus registration and bindings
 * are released in onDestroyView.
 */
package com.galvatro.feature.journey.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.feature.curate.event.UpdateCurateChannelListEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.card.view.fragment.CardFooterFragment;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.detailedCard.DetailCardData;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.journey.DetailedJourneyView;
import com.galvatro.feature.journey.di.component.JourneyComponent;
import com.galvatro.feature.journey.view.adapter.DetailedJourneyAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CommonUIUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements several view interfaces so that the injected presenters can call back into this one
 * fragment, and listens to the app bar offset to drive the collapsed-title and pull-to-refresh
 * state.
 */
public class DetailedJourneyFragment extends LoadDataFragment implements AppBarLayout.OnOffsetChangedListener,
        AssignmentView, CardFooterFragment.CardFooterFragmentListener, CardCommentView, DetailedJourneyView {

    /**
     * Percent at which progress is capped: updateProgressDisplay never puts the bar above it,
     * onPathwayStartClick treats a bar at or above it as ready to mark complete, and
     * onMarkedAsIncomplete resets the card's percentage to it.
     */
    private static final int completionThreshold = 98;
    /**
     * Static, so it is shared by every instance; buildUserClickListener replaces it with a fresh
     * object on each call.
     */
    public static AmplitudeEventParameters analyticsParams;
    @BindString(R.string.user_assign_start)
    String mStartText;
    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;
    @BindString(R.string.user_assign_completed)
    String mCompletedText;
    @BindString(R.string.keep_learning_text)
    String mKeepLearningText;
    @BindString(R.string.start_journey_label_no_badge)
    String mStartJourneyWhenNoBadgeLabel;
    @BindString(R.string.completed_journey_label_no_badge)
    String mCompletedJourneyWhenNoBadgeLabel;
    @BindString(R.string.continue_journey_label_no_badge)
    String mContinueJourneyWhenNoBadgeLabel;
    @BindString(R.string.add_a_descriptions)
    String mAddDescritptionStr;
    @BindView(R.id.journey_title_view)
    AppCompatTextView mJourneyTitleView;
    @BindView(R.id.journey_description_view)
    ReadMoreTextView mJourneyDescriptionView;
    @BindView(R.id.journey_view_count)
    AppCompatTextView mJourneyViewCount;
    @BindView(R.id.journey_image)
    AppCompatImageView mJourneyHeaderImage;
    @BindView(R.id.drawable_icon)
    public AppCompatImageView authorDrawableIcon;
    @BindView(R.id.icon_text)
    public AppCompatTextView authorIconText;
    @BindView(R.id.author_container_view)
    public ConstraintLayout mAuthorIconContainerView;
    @BindView(R.id.profile_icon)
    AppCompatImageView mAuthorImageView;
    @BindView(R.id.journey_background_blur_image)
    AppCompatImageView mJourneyBlurHeaderImage;
    @BindView(R.id.name)
    AppCompatTextView mAuthorNameView;
    @BindView(R.id.handle)
    AppCompatTextView mAuthorSubText;
    @BindView(R.id.journey_section_rv)
    RecyclerView mJourneySectionRV;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rating_bar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBar;
    @BindView(R.id.comment_list_rv)
    RecyclerView mCommentListRV;
    @BindView(R.id.comment_count_section)
    AppCompatTextView mCommentCountTV;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.card_rating_count_label_TV)
    AppCompatTextView mJourneyCardRatingCountTV;
    @BindView(R.id.comment_section_container)
    RelativeLayout mCommentSectionContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pathway_progress)
    ProgressBar mJourneyProgressBar;
    @BindView(R.id.overlay)
    View mOverlay;
    @BindView(R.id.layout_card_duration_price)
    ConstraintLayout mClCardDurationPrice;
    @BindView(R.id.tv_card_duration)
    AppCompatTextView mTvCardDuration;
    @BindView(R.id.tv_card_price_label)
    AppCompatTextView mTvCardPriceLabel;
    @BindView(R.id.tv_card_price)
    AppCompatTextView mTvCardPrice;
    /**
     * Used in showInProgressState as the start button tint in place of the theme color when the
     * theme color is light, because the button text is white.
     */
    @BindColor(R.color.text_color_v2)
    int mDefaultColor;
    @BindView(R.id.no_comment_messageTV)
    AppCompatTextView mNoMessageView;
    @BindView(R.id.tv_journey_detail_tags)
    ReadMoreTextView mTvCardTags;
    @BindView(R.id.linearLayout_tagLayout)
    LinearLayout mLagLayout;
    @BindView(R.id.tv_comment_empty_container_add_comment)
    AppCompatTextView mTvNoCommentSubText;
    @BindView(R.id.badge_card_container)
    public CardView mBadgeCardContainer;
    @BindView(R.id.badge_name)
    public AppCompatTextView mBadgeNameTV;
    @BindView(R.id.badge_image)
    public AppCompatImageView mBadgeImageIV;
    @BindView(R.id.card_level_view)
    AppCompatTextView mCardLevelView;
    @BindView(R.id.start_pathway)
    public AppCompatButton mStartJourneyBtn;
    @BindDrawable(R.drawable.back_arrow)
    Drawable mBackArrow;
    @BindDrawable(R.drawable.badge_layout_bg)
    Drawable mWhiteBackgroundBg;
    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    Drawable mBlueBackgroundBg;
    @BindDrawable(R.drawable.feed_card_button_selected)
    public Drawable mCurateCardPublishBtnDrawable;
    @BindColor(R.color.white)
    int mWhiteColorCode;
    @BindColor(R.color.black)
    int mBlackColorCode;
    /**
     * Dp value converted to pixels in applyAuthorImageSize to give the author image a fixed width.
     */
    @BindInt(R.integer.integer_40)
    public int mInteger40;
    /**
     * Dp value converted to pixels in showProviderAvatar as the maximum width of a provider logo.
     */
    @BindInt(R.integer.integer_100)
    public int mInteger100;
    @BindString(R.string.screen_label_journey)
    String mJourneyLabel;
    @BindString(R.string.screen_label_channel)
    String mChannelLabel;
    @BindView(R.id.empty_icon)
    AppCompatImageView mEmptyViewIcon;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.detailed_journey_layout)
    LinearLayout mDetailedJourneyLayout;
    /**
     * The injected presenters stay null until injectDependencies runs in onActivityCreated, so
     * code that runs earlier in onCreateView must not call them directly.
     */
    @Inject
    DetailedPathwayPresenter mDetailedPathwayPresenter;
    @Inject
    GetCardPresenter mGetCardPresenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @Inject
    CardCommentListPresenter mCardCommentListPresenter;
    @Inject
    WebRiskMiddleware mWebRiskMiddleware;
    @Inject
    EventBus mEventBus;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @BindView(R.id.no_comment_container)
    RelativeLayout mNoCommentContainer;
    @BindView(R.id.comment_body_container)
    RelativeLayout mCommentBodyContainer;
    @BindString(R.string.no_comment_message)
    public String mNoCommentText;
    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;
    @BindView(R.id.load_previous_comment_tv)
    AppCompatTextView mLoadPreviousCommentTV;
    @BindView(R.id.load_previous_comment_container)
    LinearLayout mLoadPreviousCommentContainer;
    @BindString(R.string.load_more_comments)
    String mLoadPreviousCommentString;
    @BindView(R.id.load_previous_progress_bar)
    ProgressBar mLoadPreviousProgressBar;
    @BindString(R.string.comments_text)
    String mCommentStaticText;
    @BindView(R.id.comment_post_container)
    CardView mCommentPostContainer;
    @BindView(R.id.curate_detail_channel_card_publish_btn)
    AppCompatButton mCurateCardPublishBtn;
    @BindString(R.string.pathway_label_publish)
    String mPublishBtnLabel;
    @BindString(R.string.published_content_success_msg)
    String mPublishContentMsg;
    @BindString(R.string.failed_to_publish_error_msg)
    String mFailedToPublishErrorMsg;
    @BindView(R.id.curate_detail_card_reject_btn)
    AppCompatButton mCurateCardRejectBtn;
    @BindString(R.string.reject_btn_label)
    String mRejectBtnLabel;
    @BindString(R.string.rejected_content_msg)
    String mRejectedContentMsg;
    @BindString(R.string.failed_to_reject_error_msg)
    String mFailedToRejectErrorMsg;
    @BindView(R.id.layout_curate_content_bottom_layout_view)
    View mCurateContentBottomView;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_count_label)
    String mCardRatingCountLabel;
    @BindColor(R.color.golden_star_fill_color)
    int mStarGolderColor;
    @BindView(R.id.layout_journey_detail_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    @BindString(R.string.published_journey_text)
    String mPublishedJourneyString;
    @BindView(R.id.channel_layout)
    LinearLayout mChannelLayout;
    @BindView(R.id.channel_list_container)
    ConstraintLayout mChannelListContainer;
    @BindView(R.id.channel_label_view)
    AppCompatTextView mChannelLabelView;
    @BindView(R.id.progress_status)
    AppCompatTextView mProgressPercentText;
    @BindString(R.string.continue_button_text)
    String mContinueText;
    @BindString(R.string.mark_as_complete)
    String mCompleteText;
    @BindString(R.string.journey_not_published)
    String mStringJourneyNotPublish;
    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostfailedToUploadImage;
    @BindString(R.string.create_forum_post_delete_error_message)
    String mDeleteErrorMessage;
    @BindString(R.string.bottom_sheet_delete)
    String mDeleteStr;
    @BindString(R.string.bottom_sheet_report_it_text)
    String mReportItStr;
    @BindString(R.string.delete_comments_successful_message)
    String mDeletedCardSuccessfully;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    @BindString(R.string.time_restricted_error_description_message)
    String mTimeRestrictedDialogDescriptionMessage;
    @BindString(R.string.time_restricted_error_title_message)
    String mTimeRestrictedDialogTitleMessage;
    @BindString(R.string.ok)
    String mOKText;
    @BindDimen(R.dimen.dimen_50dp)
    int mTab50Margin;
    @BindString(R.string.badge_content_does_not_exist)
    public String mBadgeContentDoesNotExist;
    @BindView(R.id.iv_detailCard_suspendedIcon)
    AppCompatImageView mSuspendedIcon;
    @BindView(R.id.blinker_icon)
    AppCompatImageView mBlinkerIconIV;
    @BindString(R.string.screen_label_content_analytics_views)
    String mViewsString;

    /**
     * Root of the inflated layout, kept from onCreateView.
     */
    private View rootView;
    /**
     * The journey being shown; showCardDetails, showCardJourneyInfo, onCardUpdated, onContentRated
     * and UpdateCardEvent handling all replace it, and most binding methods read it.
     */
    private Card journeyCard;
    private String journeyId;
    /**
     * Id of the pathway that contains this journey; loadParentPathway uses it to fill
     * parentPathwayCard, and the CARD_STARTED_EVENT branch starts it.
     */
    private String parentPathwayId;
    private DetailedJourneyFragmentListener listener;
    private User currentUser;
    private Organization organization;
    private Context context;
    private String screenType;
    private String journeyTitle;
    /**
     * True while the collapsed toolbar shows the journey title; applyAppBarState clears the title
     * only when this is set.
     */
    private boolean isTitleShown;
    /**
     * Sum of pack sizes over all sections, computed in bindSections and used as the denominator of
     * each section's percentageConsumed.
     */
    private int totalCardCount;
    private DetailedJourneyAdapter journeyAdapter;
    /**
     * Working completion percent; filled from the card or from computeCompletionPercent and
     * rendered by updateProgressDisplay.
     */
    private int completedPercent = 0;
    private CommentListAdapter commentAdapter;
    private List<Comment> comments = new ArrayList<>();
    /**
     * Comments are paged 10 at a time; commentOffset advances by this size in showComments
     * whenever a full page arrives and is reset to 0 by loadComments(true).
     */
    private int commentPageSize = 10;
    private int commentOffset = 0;
    /**
     * Not changed in this class, so each section's cards are requested from offset 0.
     */
    private int sectionOffset = 0;
    /**
     * Section index and card index inside it, written by updateSectionIndexes and read right after
     * by the code that opens journey cards.
     */
    private int sectionPosition;
    private int cardPosition;
    /**
     * When true, the next showComments clears the adapter before adding the page; it is set before
     * a reset load and cleared after each page arrives.
     */
    private boolean isLoadingComments = false;
    private SessionManagerService sessionManager;
    private CardFooterFragment cardFooterFragment;
    /**
     * Makes the delayed scroll in maybeScheduleScroll happen at most once per fragment instance.
     */
    private boolean shouldScrollToJourney = true;
    private int themeColor;
    /**
     * Set in onStop and cleared in onStart; onMediaReset skips expanding the media sheet while
     * stopped.
     */
    private boolean isStopped;
    private BottomSheetBehavior mediaBottomSheetBehavior;
    /**
     * Set through setHeaderImageSkip during a card merge; when true, bindJourneyHeader leaves the
     * header images as they are.
     */
    private boolean skipHeaderImage;
    /**
     * Last app bar state seen by onOffsetChanged; the media sheet's onCollapsed also reads it to
     * decide whether refresh may be enabled again.
     */
    private State appBarState = State.IDLE;
    private Card parentPathwayCard;
    private Unbinder unbinder;

    /**
     * Handles links tapped in the description: any pending check is cancelled first, then the URL
     * is checked by the web-risk middleware and opened only if the check passes and the fragment
     * is still resumed; with no user, organization id 0 is used.
     */
    private ReadMoreTextView.OnLinkClickListener linkClickListener = (String url) -> {
        if (mWebRiskMiddleware != null) {
            mWebRiskMiddleware.cancel();
            mWebRiskMiddleware.checkUrl(context, currentUser != null ? currentUser.organizationId : 0, url, (isSuccess) -> {
                if (isSuccess && isResumed()) {
                    PresentationUtility.openLink(context, url, null, currentUser != null ? currentUser.organizationId : 0);
                }
            });
        }
    };

    /**
     * Bridge that the journey section adapter uses to reach the presenters, the session cache, the
     * host listener and analytics.
     */
    private DetailedJourneyAdapter.OnDetailedJourneyAdapterListener journeyAdapterListener = new DetailedJourneyAdapter.OnDetailedJourneyAdapterListener() {
        @Override
        public void loadOfflineContentStatus(@Nullable String cardId, int uid, ApiCallback<Integer> callback) {
            mGetCardPresenter.fetchOfflineStatus(cardId, uid, callback);
        }

        @Override
        public void executeLike(Card card, boolean isLike, ApiRequestCallback callback) {
            if (card != null) {
                // Sends the like or bookmark request for the card with entity type "Card"; for a
                // null card nothing is sent and the callback is never invoked.
                mGetCardPresenter.executeLikeAndBookmark(card.id, "Card", isLike, callback);
            }
        }

        @Override
        public void updateCachedCard(Card card) {
            // Lets the adapter persist a changed card; the cache save also broadcasts it through
            // publishCardUpdate.
            updateCardInCache(card);
        }

        @Override
        public void showMessage(@Nullable String message) {
            DetailedJourneyFragment.this.showMessage(message);
        }

        @Nullable
        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Nullable
        @Override
        public Card getCurrentCard() {
            return journeyCard;
        }

        @Nullable
        @Override
        public Single<ResponseResult> likeOrUnlikeCard(@Nullable Card item, @Nullable String cardType, @NotNull boolean isLikeRequest) {
            if (item != null) {
                if (isLikeRequest) {
                    return mGetCardPresenter.likeCard(item.id, cardType);
                } else {
                    return mGetCardPresenter.unLikeCard(item.id, cardType);
                }
            }
            return null;
        }

        @Override
        public void handleCardAction(@Nullable Card card, @Nullable String action) {
            // Hands the card and action name to the host; does nothing when there is no host
            // listener.
            if (listener != null) {
                listener.openCardFromSource(card, action);
            }
        }

        @Override
        public void handleCardSelect(@Nullable Card card) {
            listener.openCard(card);
        }

        // Opens the tapped card inside its section's card list: updateSectionIndexes finds the
        // section and card positions, and the host gets the whole card list of that section, the
        // position and the section id. If the id is not found, sectionPosition ends past the last
        // section, the bounds check fails and nothing opens.
        @Override
        public void handleCard(@Nullable Card card) {
            if (listener != null && card != null && journeyAdapter != null) {
                String journeySectionId = null;
                updateSectionIndexes(card.id);
                List<JourneySection> section = journeyAdapter.getJourneySections();
                List<Card> cards = null;
                if (section != null) {
                    if (sectionPosition < section.size() && sectionPosition >= 0) {
                        JourneySection journeySection = section.get(sectionPosition);
                        if (journeySection != null) {
                            // The section id sent to the host is the section's cardId turned into
                            // a string.
                            journeySectionId = String.valueOf(journeySection.cardId);
                            cards = journeySection.cardList;
                        }
                    }
                    if (cards != null) {
                        listener.openJourneyCards(journeyCard, cards, cardPosition, journeySectionId);
                    }
                }
            }
        }

        @Nullable
        @Override
        public User getUser() {
            return currentUser;
        }

        @Nullable
        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            // Forwards impression tracking for the cards the adapter reports; skipped when the
            // analytics service was not injected.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
            }
        }
    };

    /**
     * Receives actions from the comment list adapter: likes go to the comment presenter, user taps
     * open profiles, and delete requests open a bottom sheet whose confirmation deletes through
     * the presenter.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {

        @Override
        public Single likeOrUnlikeComment(String commentId, String entityType, boolean isLikeRequest) {
            return mCardCommentListPresenter.likeOrUnlikeCard(commentId, entityType, isLikeRequest);
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onCommentClicked(Comment comment) {

        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {

        }

        @Override
        public void onMentionSearch(String query) {
            showMessage(query);
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean isLikeRequest) {
            // Builds the analytics event for a comment like toggle; any exception while filling
            // the fields is caught and logged, and the event is still logged with whatever fields
            // were set.
            AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
            try {
                amplitudeEventParameters.isLikeRequest = isLikeRequest;
                amplitudeEventParameters.wherePageClass = "commentsa";
                amplitudeEventParameters.objectClass = "comment";
                amplitudeEventParameters.objectId = comment.id;

                // Both branches set the same two fields from the journey card; with no journey
                // card they stay unset.
                if (journeyCard != null && journeyCard.videoStream == null) {
                    amplitudeEventParameters.whereId = journeyCard.id;
                    amplitudeEventParameters.objectType = journeyCard.templateType;
                } else if (journeyCard != null) {
                    amplitudeEventParameters.whereId = journeyCard.id;
                    amplitudeEventParameters.objectType = journeyCard.templateType;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> " + e.getMessage());
                }
            }
            AmplitudeUtil.logLikeUnlikeComment(amplitudeEventParameters);
        }

        @Override
        public void onUserClicked(User user) {
            // Opens the profile of the comment's author, telling the profile screen whether it
            // belongs to the signed-in user.
            openProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), "detailed_journey_screen", null);
        }

        @Override
        public void onReplyClicked(int orgId, String url) {
            PresentationUtility.openLink(context, url, null, orgId);
        }

        @Override
        public void onReplySubmitted(int commentId, String reply) {

        }

        @Override
        public void onCommentDeleteRequested(Comment comment, int parentCommentId) {
            // Builds the menu for the comment: "report" for admins or when the user does not own
            // the comment, "delete" for admins or when canModifyComment allows it, so an admin
            // sees both.
            ArrayList<CreateBottomSheetItem> menuItems = new ArrayList<>();

            if (UserPermissionUtil.isAdmin(currentUser) || PresentationUtility.isNotCommentOwner(currentUser, comment)) {
                menuItems.add(new CreateBottomSheetItem(mReportItStr, R.drawable.ic_report));
            }

            if (UserPermissionUtil.isAdmin(currentUser) || PresentationUtility.canModifyComment(currentUser, comment, journeyCard)) {
                menuItems.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
            }

            new CommentBottomSheetDialog(context, menuItems, journeyCard, comment,
                    currentUser.organizationId, sessionManager,
                    new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                        @Override
                        public void displayMessage(String message) {
                            showMessage(message);
                        }

                        @Override
                        public void onDeleteConfirmed() {
                            // Deletion happens only after the user confirms in the sheet; the
                            // result comes back through showDeleteResult.
                            mCardCommentListPresenter.deleteComment(journeyCard.id, comment.id);
                        }
                    }).showBottomSheet();
        }
    };

    /**
     * Takes no arguments; every input comes from the host activity through
     * DetailedJourneyFragmentListener in onCreate.
     */
    public static DetailedJourneyFragment newInstance() {
        return new DetailedJourneyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is used as context throughout and as the listener only if it implements
        // DetailedJourneyFragmentListener; without it the card, ids, user and session all stay
        // null.
        context = getActivity();

        if (context instanceof DetailedJourneyFragmentListener) {
            listener = (DetailedJourneyFragmentListener) context;
        }

        if (listener != null) {
            this.journeyCard = listener.getJourneyCard();
            this.sessionManager = listener.getSessionManager();
            this.journeyId = listener.getJourneyId();
            this.screenType = listener.getScreenType();
            this.currentUser = listener.getCurrentUser();
            this.organization = listener.getOrganization();
            this.parentPathwayId = listener.getParentPathwayId();
            // Starts an async read of the parent pathway from the session cache; it needs
            // sessionManager and parentPathwayId, which are assigned just above.
            loadParentPathway();
        }

        // Organization id 0 is used when there is no user, the same fallback used everywhere in
        // this class.
        setOrganizationId(((currentUser != null) ? currentUser.organizationId : 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detailed_journey, container, false);
        // ButterKnife fills every @Bind field here; the matching unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Theme color is the stored primary color of the user's organization; it tints the tag
        // links, progress bar, completed badge card and start button.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0));
        mNoMessageView.setText(mNoCommentText);
        mLoadPreviousCommentTV.setText(mLoadPreviousCommentString);
        mTvCardTags.setColorClickableText(themeColor);
        // The header is bound before setupViews so title and images show as soon as the view is
        // created, from the card the host passed in.
        bindJourneyHeader();
        setupViews();

        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        // Pull-to-refresh reloads card, comments and view status through refreshJourney.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshJourney());
        updateCurateButtons();
        // Looks up the footer child fragment and gives it the current card; later card changes are
        // pushed to the same reference.
        bindCardFooter();

        return rootView;
    }

    /**
     * With no connection only a snackbar is shown; otherwise isLoadingComments is set so the
     * comment reload in refreshAll starts from the first page and replaces the list.
     */
    private void refreshJourney() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackbar();
        } else {
            isLoadingComments = true;
            refreshAll();
        }
    }

    /**
     * Fetches the pathway only when the card has no sections yet; fetchPathway first resets
     * completedPercent to 0.
     */
    private void loadPathwayIfNeeded() {
        if (journeyCard != null && journeyCard.journeySection == null)
            fetchPathway();
    }

    /**
     * Reads the parent pathway from the session cache; on success it is kept for the
     * CARD_STARTED_EVENT handling and onCardStarted, and on error it stays null so those paths do
     * nothing.
     */
    private void loadParentPathway() {
        if (sessionManager != null && PresentationUtility.hasText(parentPathwayId)) {
            sessionManager.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    parentPathwayCard = card;
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception Caught in getParentPathwayFromCache ==>> " + error.getMessage());
                    }
                }
            }, parentPathwayId);
        }
    }

    /**
     * Fills title, description, view count, price and duration, and tags from journeyCard; the
     * images are skipped when skipHeaderImage is set, so a merge that keeps the same image does
     * not reload it.
     */
    private void bindJourneyHeader() {
        // The overlay is raised above its siblings so it draws over the header images.
        mOverlay.bringToFront();


        if (!skipHeaderImage && journeyCard != null) {
            String mediaUrl = ImageUtil.getCardProfileImageUrl(journeyCard);
            ImageUtil.getInstance().loadImage(context, mediaUrl, mJourneyHeaderImage, false);
            ImageUtil.getInstance().loadBlurredImage(context, mediaUrl, mJourneyBlurHeaderImage, currentUser);
        }

        if (journeyCard != null) {
            // The title falls back to the message when the title is null or empty.
            journeyTitle = journeyCard.title == null || journeyCard.title.isEmpty() ? journeyCard.message : journeyCard.title;
            if (journeyTitle != null) {
                mJourneyTitleView.setText(journeyTitle);
            }

            // The message is used as the description only when the description is null and the
            // message differs from the title ignoring case; otherwise the description field is
            // used and, if null, the view is hidden. Example: title null and message "Intro" gives
            // title "Intro", the message equals the title, so the description stays null and is
            // hidden.
            String description = journeyCard.description == null && !(journeyCard.message != null && journeyCard.message.equalsIgnoreCase(journeyTitle))
                    ? journeyCard.message : journeyCard.description;

            if (description != null) {
                mJourneyDescriptionView.setOnLinkClickListener(linkClickListener);
                mJourneyDescriptionView.setText(description);
            } else {
                mJourneyDescriptionView.setVisibility(View.GONE);
            }

            // The view count row shows only for a positive count, as the count followed by the
            // views label.
            if (journeyCard.viewsCount > 0) {
                mJourneyViewCount.setVisibility(View.VISIBLE);
                String viewCountText = journeyCard.viewsCount + " " + mViewsString;
                mJourneyViewCount.setText(viewCountText);
            } else {
                mJourneyViewCount.setVisibility(View.GONE);
            }
        }
        // Called even when journeyCard is null; the helper then receives a null card.
        CommonAdapterMethods.setPriceLabelAndDuration(context, currentUser, journeyCard, mTvCardPriceLabel, mTvCardPrice,
                mTvCardDuration, mClCardDurationPrice, organization);

        // The tag row shows only when the card has at least one tag.
        mLagLayout.setVisibility(journeyCard != null && journeyCard.tags != null && journeyCard.tags.size() > 0 ? View.VISIBLE : View.GONE);
        CommonUIUtil.setCardTags(context, mTvCardTags, journeyCard, currentUser != null ? currentUser.organizationId : 0);

    }

    /**
     * Chooses one of three author displays: a provider logo when the card has a provider image or
     * source logo and the organization shows logos; otherwise the author when there is a named
     * author and the organization shows authors; otherwise a colored initial circle, or the card
     * type label when the organization hides logos.
     */
    private void bindAuthor() {
        // Comment visibility is refreshed here because this runs on every setupViews pass.
        updateCommentVisibility();
        if (journeyCard != null) {
            if ((PresentationUtility.hasText(journeyCard.providerImage) || PresentationUtility.hasText(journeyCard.eclSourceLogoUrl))
                && OrganizationUtil.showProviderLogo(organization)) {
                showAuthorImage();
                showProviderAvatar();
                String imageUrl;

                // The provider image wins over the source logo; with the provider image the
                // provider name is shown (empty when missing), with only the logo the name is
                // hidden.
                if (PresentationUtility.hasText(journeyCard.providerImage)) {
                    imageUrl = journeyCard.providerImage;
                    mAuthorNameView.setText(PresentationUtility.hasText(journeyCard.provider) ? journeyCard.provider : "");
                } else {
                    imageUrl = journeyCard.eclSourceLogoUrl;
                    mAuthorNameView.setVisibility(View.GONE);
                }

                ImageUtil.getInstance().loadImage(context, imageUrl, mAuthorImageView, false);
                mAuthorSubText.setVisibility(View.GONE);
            } else {
                if (journeyCard.author != null && journeyCard.author.name != null) {
                    if (OrganizationUtil.showAuthor(organization)) {
                        showAuthorImage();
                        mAuthorNameView.setText(journeyCard.author.name);
                        applyAuthorImageSize();
                        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(journeyCard.author), mAuthorImageView, true);
                        // Name and image become clickable to open the profile only when the author
                        // is not the signed-in user.
                        if (sessionManager != null && currentUser != null && (journeyCard.author.id != currentUser.id)) {
                            mAuthorNameView.setOnClickListener(buildUserClickListener(context, sessionManager, journeyCard.author));
                            mAuthorImageView.setOnClickListener(buildUserClickListener(context, sessionManager, journeyCard.author));
                        }
                        mSuspendedIcon.setVisibility(journeyCard.author.isSuspended ? View.VISIBLE : View.GONE);
                    } else {
                        showAuthorSubText();
                    }
                } else {
                    if (OrganizationUtil.showProviderLogo(organization)) {
                        showDrawableAuthorIcon();
                        String name = PresentationUtility.getCardSourceName(journeyCard);
                        mAuthorNameView.setText(name);
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
                        applyAuthorImageSize();
                        authorDrawableIcon.setImageDrawable(drawable);
                        // The circle is tinted with the default color of the card type, and its
                        // letter comes from the card source name.
                        authorDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, journeyCard), PorterDuff.Mode.SRC_IN);
                        // With no source name, the first letter of the card type label is used
                        // instead.
                        name = !PresentationUtility.hasText(name) ? CardTypeUtil.getCardTypeLabel(context, journeyCard) : name;
                        authorIconText.setText(PresentationUtility.firstCharUpper(name));
                    } else {
                        showAuthorSubText();
                    }
                }
            }
        }
    }

    /**
     * Hides the whole author row and shows the card type label in its place.
     */
    private void showAuthorSubText() {
        mAuthorNameView.setVisibility(View.GONE);
        mSuspendedIcon.setVisibility(View.GONE);
        mBlinkerIconIV.setVisibility(View.GONE);
        mAuthorIconContainerView.setVisibility(View.GONE);
        mAuthorSubText.setVisibility(View.VISIBLE);
        mAuthorSubText.setText(CardTypeUtil.getCardTypeLabel(context, journeyCard));
    }

    /**
     * The logo keeps its aspect ratio by wrapping its width, capped at mInteger100 dp in pixels.
     */
    private void showProviderAvatar() {
        if (mAuthorImageView != null) {
            mAuthorImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mAuthorImageView.setAdjustViewBounds(true);
            mAuthorImageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAuthorImageView.setMaxWidth(PresentationUtility.dpToPx(context, mInteger100));

        }
    }

    /**
     * Fixes the author image width to mInteger40 dp in pixels; the provider logo path uses
     * showProviderAvatar instead.
     */
    private void applyAuthorImageSize() {
        if (mAuthorImageView != null) {
            mAuthorImageView.getLayoutParams().width = PresentationUtility.dpToPx(context, mInteger40);
        }
    }

    /**
     * Only a user allowed to comment makes the comment section visible; for others the "add
     * comment" hint becomes invisible and keeps its space, and the container keeps whatever
     * visibility it had.
     */
    private void updateCommentVisibility() {
        if (UserPermissionUtil.canComment(currentUser)) {
            mCommentSectionContainer.setVisibility(View.VISIBLE);
            mTvNoCommentSubText.setVisibility(View.VISIBLE);
        } else {
            mTvNoCommentSubText.setVisibility(View.INVISIBLE);
        }
    }

    private void showDrawableAuthorIcon() {
        mAuthorImageView.setVisibility(View.GONE);
        authorDrawableIcon.setVisibility(View.VISIBLE);
        authorIconText.setVisibility(View.VISIBLE);
    }

    private void showAuthorImage() {
        mAuthorImageView.setVisibility(View.VISIBLE);
        authorDrawableIcon.setVisibility(View.GONE);
        authorIconText.setVisibility(View.GONE);
    }

    /**
     * The curation bar shows only while the shared DetailCardData flag is on; its publish button
     * is tinted with the organization's primary color.
     */
    private void updateCurateButtons() {
        if (DetailCardData.getInstance().isEnabled) {
            mCurateContentBottomView.setVisibility(View.VISIBLE);
            mCurateCardPublishBtn.setBackgroundDrawable(ActionBarUtil.tintDrawable(mCurateCardPublishBtnDrawable,
                    Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0))));
            mCurateCardPublishBtn.setTextColor(Color.WHITE);
            mCurateCardPublishBtn.setText(mPublishBtnLabel);
            mCurateCardRejectBtn.setText(mRejectBtnLabel);
        } else {
            mCurateContentBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the skill level label and the rating bar. The ratings are strings, and a missing one
     * becomes "0f", which Float.parseFloat reads as 0. Example: user rating "4" and average "3.5"
     * shows 3.5; with average "0" it shows 4. A parse failure is caught and logged, and the rest
     * of the binding is skipped.
     */
    public void updateRating() {
        try {
            float rating, averageRating;
            rating = Float.parseFloat(journeyCard != null && journeyCard.userRating != null ? journeyCard.userRating : "0f");
            averageRating = Float.parseFloat(journeyCard != null && journeyCard.averageRating != null ? journeyCard.averageRating : "0f");

            rating = averageRating != 0f ? averageRating : rating;

            // The level label needs all of these: a level on the card, the rate-content-level
            // feature setting for the organization, and an organization with enabledBIA.
            if (journeyCard != null && PresentationUtility.hasText(journeyCard.skillLevel) && PresentationUtility.isFeatureEnabledInSettings(context,
                    LaunchDarklyManager.MOBILE_RATE_CONTENT_LEVEL, currentUser != null
                            ? currentUser.organizationId : 0) && organization != null && organization.enabledBIA) {
                mCardLevelView.setText(journeyCard.skillLevel);
                mCardLevelView.setTextColor(Color.parseColor(
                        PresentationUtility.getStoredPrimaryColor(context, currentUser.organizationId)));
                mCardLevelView.setVisibility(View.VISIBLE);
            } else {
                mCardLevelView.setVisibility(View.GONE);
            }

            if (UserPermissionUtil.canRate(currentUser)) {
                mRatingBar.setRating(rating);
                // A zero rating gets gray star borders; any other rating gets golden ones.
                mRatingBar.setBorderColor(rating == 0 ? Color.GRAY : mStarGolderColor);
                mRatingBar.setStarBorderWidth(PresentationUtility.dpToPx(context, 0.5f)); // desired width in px
                mRatingBar.setStarSize(PresentationUtility.dpToPx(context, 14f)); // desired size in px
                mJourneyCardRatingCountTV.setText(buildRatingCountText());
                mRatingBar.setVisibility(View.VISIBLE);
                mJourneyCardRatingCountTV.setVisibility(View.VISIBLE);

                // A tap reads the rating the bar now holds, animates it, and saves it truncated to
                // an int, so 3.5 is sent as 3; the result comes back in onContentRated.
                mRatingBar.setOnClickListener(v -> {
                    float rating1 = ((SimpleRatingBar) v).getRating();
                    AnimationUtil.animateRating(mRatingBar, rating1);
                    if (journeyCard != null) {
                        saveCardRating(journeyCard, (int) rating1);
                    }
                });
            } else {
                mRatingBar.setVisibility(View.GONE);
                mJourneyCardRatingCountTV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error in userRating and averageRating parsing : " + e.getMessage());
            }
        }
    }

    /**
     * Adds up the five star buckets; for example 2 + 0 + 1 + 0 + 3 gives 6 and the count label is
     * formatted with 6, while a total of 0 gives a single space instead of the label.
     */
    private String buildRatingCountText() {
        int ratingCount = 0;
        if (journeyCard != null && journeyCard.allRatings != null) {
            ratingCount = journeyCard.allRatings.one + journeyCard.allRatings.two +
                    journeyCard.allRatings.three + journeyCard.allRatings.four + journeyCard.allRatings.five;
        }
        return ratingCount == 0 ? " " : String.format(mCardRatingCountLabel, ratingCount);
    }

    private void bindChannels(Card card) {
        // Channel chips show only with a host listener and at least one channel on the card;
        // otherwise the container is hidden.
        if (listener != null && card != null && card.channels != null && card.channels.size() > 0) {
            mChannelLabelView.setText(mChannelLabel);
            mChannelListContainer.setVisibility(View.VISIBLE);
            ChannelChipView.getInstance().setChannelChips(getActivity(), card, mChannelLayout, "detailed_journey_screen", currentUser != null ? currentUser.organizationId : 0);
        } else {
            mChannelListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on view creation and again for each card in showCardJourneyInfo. Because
     * setupRecyclerViews builds a new, empty comment adapter each time, comments must be loaded
     * again after it.
     */
    private void setupViews() {
        setupToolbar();
        setProgressColor();
        setupRecyclerViews();
        bindBadge();
        bindChannels(journeyCard);
        bindAuthor();
        updateRating();
        setupBottomSheet();
    }

    private void setProgressColor() {
        // Tints the progress drawable with the theme color computed in onCreateView, so themeColor
        // has to be set before this runs.
        mJourneyProgressBar.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10 only if not already registered; unregistering happens in
        // onDestroyView, not onStop, so events still arrive while the fragment is stopped.
        if (mEventBus != null) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }
        }
        isStopped = false;
    }

    /**
     * Stops the refresh spinner at once, then requests a fresh card (answered in
     * showCardJourneyInfo), reloads comments using the current isLoadingComments flag, and updates
     * the view status.
     */
    private void refreshAll() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mGetCardPresenter != null) {
            mGetCardPresenter.fetchCardJourneyInfo(journeyId, true);
        }

        loadComments(isLoadingComments);
        fetchPathwayDetails();

    }

    /**
     * Resets completedPercent before asking the pathway presenter for the journey card.
     */
    private void fetchPathway() {
        completedPercent = 0;
        if (mDetailedPathwayPresenter != null && journeyId != null) {
            mDetailedPathwayPresenter.loadCard(journeyId, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here, after onCreateView, and also attaches this fragment as the
        // presenters' view; presenter calls are safe only from this point on.
        injectDependencies();

        // For the discover tab and the badge list, the card passed in is not bound directly; a
        // fresh copy is fetched, and it arrives through showCardJourneyInfo.
        if (!"discover_tab_screen_type".equalsIgnoreCase(screenType)
                && !"from_pathway_badge_list".equalsIgnoreCase(screenType)
                && journeyCard != null) {
            bindSections();
            // Loads comments from the current offset and flag, which are 0 and false on a first
            // pass.
            loadComments(isLoadingComments);

            if (mGalvaTroAnalyticsService != null && LaunchDarklyManager.isEnableMobileImpressionApiCalling(context, currentUser)) {
                // Impression tracking runs only when the impression setting is enabled for this
                // user.
                mGalvaTroAnalyticsService.trackCard(context, EdDataConstant.AnalyticsViewType.standalone.toString(), journeyCard);
            }
        } else {
            mGetCardPresenter.fetchCardJourneyInfo(journeyId, true);
        }

        // Both calls run for either branch: the pathway is fetched when the card has no sections,
        // and the view status is reported when the card has an id.
        loadPathwayIfNeeded();
        fetchPathwayDetails();
    }

    private void fetchPathwayDetails() {
        // Reports the journey as viewed, with entity type "Card"; skipped without a card id.
        if (mDetailedPathwayPresenter != null && journeyCard != null && journeyCard.id != null) {
            mDetailedPathwayPresenter.updateCardViewStatus(journeyCard.id, "Card");
        }
    }

    private void setupToolbar() {
        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        final ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(mBackArrow);
        }

        ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getStoredHeaderColor(context,
                currentUser != null ? currentUser.organizationId : 0)));

        mCollapsingToolbar.setContentScrimColor(mWhiteColorCode);
        // A single space keeps the collapsing toolbar from showing a title while expanded;
        // applyAppBarState puts the journey title in only when collapsed.
        mCollapsingToolbar.setTitle(" ");
        mAppBar.addOnOffsetChangedListener(this);
    }

    private void bindBadge() {
        if (journeyCard != null) {
            // The start button is hidden for draft journeys and for users who may not mark content
            // complete.
            mStartJourneyBtn.setVisibility(!"draft".equalsIgnoreCase(journeyCard.state) && UserPermissionUtil.canMarkAsComplete(currentUser) ? View.VISIBLE : View.GONE);
            // A completed journey shows the completed style with the button disabled; any other
            // state shows the in-progress style with the button enabled.
            if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(journeyCard.completionState)) {
                showCompletedState();
                mStartJourneyBtn.setEnabled(false);
            } else {
                showInProgressState();
                mStartJourneyBtn.setEnabled(true);
            }

            // With a badge, its title and image are shown; without one the image is hidden and the
            // state methods fill the name with a no-badge label.
            if (journeyCard.badging != null) {
                UserBadges badging = journeyCard.badging;
                mBadgeNameTV.setText(badging.title != null ? badging.title : "");
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(badging.imageUrl), mBadgeImageIV, false);
            } else {
                mBadgeImageIV.setVisibility(View.GONE);
            }
        }
    }

    private void injectDependencies() {
        JourneyComponent component = getComponent(JourneyComponent.class);
        if (component != null) {
            component.inject(this);
        }

        mDetailedPathwayPresenter.setJourneyView(this);
        mGetCardPresenter.setJourneyView(this);
        mCardCommentListPresenter.setView(this);

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.setView(this);
        }
    }

    /**
     * Lays out both lists with WrapContentLinearLayoutManager and turns off their nested scrolling
     * so they move with the enclosing scroll view, which scrollToJourneySection scrolls to reach
     * the section list.
     */
    private void setupRecyclerViews() {
        comments = new ArrayList<>();
        mJourneySectionRV.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mJourneySectionRV.setLayoutManager(layoutManager);

        WrapContentLinearLayoutManager commentLayoutManager = new WrapContentLinearLayoutManager(context);
        mCommentListRV.setLayoutManager(commentLayoutManager);
        mCommentListRV.setNestedScrollingEnabled(false);
        // Each call creates a new, empty comment adapter and drops any comments already shown.
        commentAdapter = new CommentListAdapter(getActivity(), mCommentListRV, new ArrayList<>(), "detailed_journey_screen");
        commentAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(commentAdapter);
    }

    /**
     * Prepares sections and builds the adapter. Each section's percentageConsumed is its share of
     * all pack cards: packs of 2, 3 and 5 give a total of 10 and shares of 20, 30 and 50. Pack
     * data is mapped to cards so the adapter has a list before the full section cards arrive.
     */
    private void bindSections() {
        if (journeyCard != null && journeyCard.journeySection != null && journeyCard.journeySection.size() > 0) {
            List<JourneySection> sections = journeyCard.journeySection;
            totalCardCount = countPackCards(sections);
            for (JourneySection section : journeyCard.journeySection) {
                if (section != null && section.packData != null) {
                    section.percentageConsumed = (double) section.packData.size() / (double) totalCardCount * 100;
                    section.cardList = FeedEntityDataMapper.mapPackDataToCards(section.packData);
                    if (mDetailedPathwayPresenter != null && journeyCard.id != null) {
                        // Each section's cards are requested with a limit equal to the section's
                        // pack size. The results arrive in showSectionCards, which relies on
                        // journeyAdapter having been created just below in this same call.
                        mDetailedPathwayPresenter.loadJourneySectionCards(journeyCard.id, String.valueOf(section.cardId), sectionOffset,
                                section.packData.size(), true);
                    }
                }
            }
            // Builds a new adapter on every call and replaces the previous one, so positions held
            // by the old adapter no longer apply.
            journeyAdapter = new DetailedJourneyAdapter(context, journeyCard.journeySection, "detailed_journey_screen");
            journeyAdapter.setListener(journeyAdapterListener);
            mJourneySectionRV.setAdapter(journeyAdapter);

            maybeScheduleScroll();
        }
    }

    /**
     * For curated journeys, schedules a single scroll to the section list 2000 ms later; the flag
     * is cleared first so a later bindSections does not schedule it again.
     */
    private void maybeScheduleScroll() {
        if (listener.isCurated() && shouldScrollToJourney) {
            shouldScrollToJourney = false;
            new Handler().postDelayed(() -> scrollToJourneySection(), 2000);
        }
    }

    /**
     * Collapses the app bar and scrolls to the section list. Its offset in the scroll content is
     * the parent's top plus the list's own top, for example 600 + 120 = 720 pixels.
     */
    private void scrollToJourneySection() {
        if (mJourneySectionRV != null) {
            int y = ((View) mJourneySectionRV.getParent()).getTop() + mJourneySectionRV.getTop();
            mAppBar.setExpanded(false);
            mNestedScrollView.smoothScrollTo(0, y);
        }
    }

    /**
     * Null sections and sections without pack data count as 0 cards.
     */
    private int countPackCards(List<JourneySection> sections) {
        int cardCount = 0;
        for (JourneySection section : sections) {
            cardCount = cardCount + (section != null && section.packData != null ? section.packData.size() : 0);
        }
        return cardCount;
    }

    /**
     * Loads one page of comments at commentOffset; a reset first moves the offset back to 0.
     * Nothing loads without a user or a journey card, and the result arrives in showComments.
     */
    private void loadComments(boolean reset) {
        if (currentUser != null) {
            if (reset)
                commentOffset = 0;

            if (journeyCard != null) {
                mCardCommentListPresenter.loadCardComments(commentOffset, commentPageSize, currentUser.uid, reset, journeyCard.id);
            }
        }
    }

    /**
     * Completed style: theme-colored badge card with white text, a two-line "completed / keep
     * learning" label when there is no badge, a white start button with the completed label, and
     * the progress bar and percent hidden.
     */
    private void showCompletedState() {
        mBadgeCardContainer.setCardBackgroundColor(themeColor);
        mBadgeNameTV.setTextColor(mWhiteColorCode);
        if (journeyCard != null) {
            if (journeyCard.badging == null) {
                String displayLabel = mCompletedJourneyWhenNoBadgeLabel + "\n" + mKeepLearningText;
                mBadgeNameTV.setText(displayLabel);
            }
        }

        mStartJourneyBtn.setText(mCompletedText);
        mStartJourneyBtn.setBackgroundDrawable(mWhiteBackgroundBg);
        mStartJourneyBtn.setTextColor(mBlackColorCode);
        mProgressPercentText.setVisibility(View.GONE);
        mJourneyProgressBar.setVisibility(View.GONE);
    }

    /**
     * In-progress style: white badge card, black text, start label. The button is tinted with the
     * theme color, or with mDefaultColor when that color is light, because its text is white.
     */
    private void showInProgressState() {
        mBadgeCardContainer.setCardBackgroundColor(mWhiteColorCode);
        mBadgeNameTV.setTextColor(mBlackColorCode);
        mBadgeNameTV.setText(mStartJourneyWhenNoBadgeLabel);
        mStartJourneyBtn.setText(mStartText);
        mStartJourneyBtn.setBackgroundDrawable(DrawableUtil.tintDrawable(mBlueBackgroundBg, ActionBarUtil.isLightColor(themeColor) ? mDefaultColor : themeColor));
        mStartJourneyBtn.setTextColor(mWhiteColorCode);

        // A negative percentage is clamped to 0, and 0 skips the progress display, so the bar
        // keeps its earlier visibility.
        completedPercent = Math.max(journeyCard.completedPercentage, 0);

        if (completedPercent != 0) {
            updateProgressDisplay();
        }
    }

    /**
     * Connects the media child fragment, if present, to a custom bottom sheet behavior on its
     * container and handles its visibility, expansion and slide callbacks; any exception here is
     * only logged.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_media_bottom_sheet);

            if (mediaBottomSheetFragment != null) {
                mediaBottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(mediaBottomSheetBehavior);
                mediaBottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        // On reset the hidden sheet becomes visible and, unless the fragment is
                        // stopped, is expanded after a 10 ms delay rather than in the same pass as
                        // the visibility change.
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

                    @Override
                    public void onSlide(float slideOffset) {
                        // Moves the comment post box down by its height times the slide offset,
                        // for example a 120 pixel box at offset 0.5 moves 60 pixels.
                        if (mCommentPostContainer != null) {
                            float translationY = mCommentPostContainer.getHeight() * slideOffset;
                            AnimationUtil.animateTranslationY(mCommentPostContainer, translationY, 0);
                        }
                    }

                    @Override
                    public User getUser() {
                        return currentUser;
                    }
                });

                mediaBottomSheetFragment.setExpandCollapseListener(new MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener() {
                    @Override
                    public void onDragging() {

                    }

                    @Override
                    public void onExpanded() {
                        // Pull-to-refresh is disabled while the media sheet is expanded.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    }

                    @Override
                    public void onCollapsed() {
                        // Mirrors applyAppBarState: after the media sheet collapses, refresh is
                        // enabled again only if the app bar is fully expanded.
                        if (mSwipeRefreshLayout != null && appBarState == State.EXPANDED) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of DetailedJourneyFragment : " + e.getMessage());
            }
        }
    }

    /**
     * The start button has two modes. When the progress bar is at or above completionThreshold and
     * the journey is not completed, it marks the journey complete, or shows a message for a draft.
     * Otherwise it opens the first incomplete card, unless that card's section starts in the
     * future; if every card is completed nothing happens.
     */
    @OnClick(R.id.start_pathway)
    void onPathwayStartClick() {
        if (listener != null && journeyCard != null && journeyCard.journeySection != null
                && journeyCard.journeySection.size() > 0) {

            // Reads the bar itself, which updateProgressDisplay caps at completionThreshold, so
            // this is true only when the bar sits at the cap.
            if (mJourneyProgressBar != null && mJourneyProgressBar.getProgress() >= completionThreshold
                    && !Assignment.TYPE_COMPLETED.equals(journeyCard.completionState)) {
                if ("draft".equalsIgnoreCase(journeyCard.state)) {
                    showMessage(mStringJourneyNotPublish);
                } else {
                    UserContentCompletion completion = PresentationUtility.createCardCompletion(context, journeyCard);
                    // The result comes back through onMarkedAsComplete.
                    mDetailedPathwayPresenter.markAsComplete(completion);
                }
            } else {
                //Open first uncompleted card
                String uncompletedCardId = findFirstIncompleteCardId();
                if (uncompletedCardId != null && journeyAdapter != null) {
                    // Positions are computed against journeyCard.journeySection, the list the
                    // adapter was built from in bindSections, so they index into the adapter's
                    // sections below.
                    updateSectionIndexes(uncompletedCardId);
                    List<JourneySection> section = journeyAdapter.getJourneySections();
                    List<Card> cards = null;
                    String journeySectionId = null;
                    if (sectionPosition < section.size() && sectionPosition >= 0) {
                        JourneySection journeySection = section.get(sectionPosition);
                        if (journeySection != null) {
                            // A section scheduled for a future start shows the dialog with its
                            // start date and opens nothing.
                            if (CommonAdapterMethods.isScheduledForFuture(journeyCard, currentUser, journeySection.startDate)) {
                                showTimeRestrictedDialog(journeySection.startDate);
                                return;
                            } else {
                                journeySectionId = String.valueOf(journeySection.cardId);
                                cards = journeySection.cardList;
                            }
                        }
                    }

                    if (cards != null) {
                        listener.openJourneyCards(journeyCard, cards, cardPosition, journeySectionId);
                    }
                }
            }
        }
    }

    public void showTimeRestrictedDialog(String startDate) {
        // The start date is reformatted as "dd MMM, yyyy" and put into the description message;
        // the OK button calls onDialogDismiss.
        String displayDate = DateTimeUtil.formatDateWithPattern(startDate, "dd MMM, yyyy");
        String timeRestrictedDialogDescriptionMessage = String.format(mTimeRestrictedDialogDescriptionMessage, displayDate);
        DialogBuilderUtil.createAlertDialog(context, mTimeRestrictedDialogTitleMessage, timeRestrictedDialogDescriptionMessage, mOKText, null, this::onDialogDismiss,
                null, true, currentUser != null ? currentUser.organizationId : 0);
    }

    private void onDialogDismiss(DialogInterface dialogInterface, int id) {
        // Dismisses only while the activity is not finishing.
        if (dialogInterface != null && context != null && !((Activity) context).isFinishing()) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Walks sections and cards in order and returns the id of the first card not marked completed;
     * returns null when no card qualifies, when there are no sections, or when there is no host
     * listener.
     */
    private String findFirstIncompleteCardId() {
        if (journeyAdapter != null && journeyAdapter.getJourneySections() != null && journeyAdapter.getJourneySections().size() > 0) {
            for (JourneySection section : journeyAdapter.getJourneySections()) {
                if (section != null && section.cardList != null && section.cardList.size() > 0) {
                    for (Card card : section.cardList) {
                        if (listener != null && card != null && !Assignment.TYPE_COMPLETED.equals(card.completionState)) {
                            return card.id;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only a journey card whose id matches this screen's id replaces journeyCard; then progress is
     * shown for a nonzero, not yet completed journey, sections are rebuilt and the footer gets the
     * card. Any non-null card, matching or not, is saved to the cache.
     */
    @Override
    public void showCardDetails(Card card) {
        if (card != null) {
            if ("journey".equals(card.cardType) && card.id != null && card.id.equalsIgnoreCase(journeyId)) {
                journeyCard = card;
                completedPercent = journeyCard.completedPercentage;
                if (completedPercent != 0 && !Assignment.TYPE_COMPLETED.equalsIgnoreCase(journeyCard.completionState))
                    updateProgressDisplay();
                bindSections();
                if (cardFooterFragment != null) {
                    cardFooterFragment.setCard(journeyCard);
                }
            }
            updateCardInCache(card);
        }
    }

    public void deleteCard(String id, boolean flag, String message) {
        if (mGetCardPresenter != null) {
            mGetCardPresenter.deleteCardAsync(id, currentUser.uid, flag, message);
        }
    }

    /**
     * A "Record not found" error replaces the whole screen with the empty view, tells the host the
     * journey is closed, and removes the card through deleteCard. Any other result either adopts
     * the card (first load) or merges it into the current one, then rebinds every section of the
     * screen.
     */
    @Override
    public void showCardJourneyInfo(Card card) {
        if (card != null) {
            if ("Record not found".equalsIgnoreCase(card.errorMessage)) {
                mDetailedJourneyLayout.setVisibility(View.GONE);
                mNestedScrollView.setVisibility(View.GONE);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mEmptyViewIcon.setVisibility(View.GONE);
                mEmptyViewMessage.setText(mBadgeContentDoesNotExist);

                if (listener != null) {
                    listener.onJourneyClosed();
                }

                deleteCard(card.id, true, "Record not found");
            } else {
                if (journeyCard == null) {
                    // On a first load the card is adopted after resolving its media; later loads
                    // merge it into the current card, and the merge calls setHeaderImageSkip,
                    // whose skipHeaderImage flag bindJourneyHeader reads below.
                    journeyCard = PresentationUtility.resolveCardMedia(context, card);
                } else {
                    journeyCard = FilestackUtil.mergeCard(journeyCard, card, this::setHeaderImageSkip, context);
                }

                setupViews();
                // The card as received is cached, not the merged journeyCard.
                updateCardInCache(card);
                bindJourneyHeader();


                bindSections();
                // setupViews built a new, empty comment adapter, so comments load again from the
                // first page.
                isLoadingComments = true;
                loadComments(true);
                bindCardFooter();
            }

            if (listener != null) {
                // The host is told about the card in both branches, including "Record not found".
                listener.onCardUpdated(card);
            }

            if (mGalvaTroAnalyticsService != null && LaunchDarklyManager.isEnableMobileImpressionApiCalling(context, currentUser)) {
                mGalvaTroAnalyticsService.trackCard(context, EdDataConstant.AnalyticsViewType.standalone.toString(), journeyCard);
            }
        }

    }

    /**
     * The merge reports whether an image is needed; skipHeaderImage is its opposite, so true
     * leaves the header images to be loaded again.
     */
    private void setHeaderImageSkip(boolean imageRequired) {
        skipHeaderImage = !imageRequired;
    }

    private void bindCardFooter() {
        // The footer is a child fragment found by id; the reference is kept so later card changes
        // can be pushed to it.
        cardFooterFragment = (CardFooterFragment) getChildFragmentManager().findFragmentById(R.id.journey_card_footer_fragment);
        if (cardFooterFragment != null) {
            cardFooterFragment.setCard(journeyCard);
        }
    }

    /**
     * On success the comment row is removed, the card's comment count goes down by one, and the
     * footer and comment section are refreshed; otherwise the delete error message is shown.
     */
    @Override
    public void showDeleteResult(boolean success, int commentId) {
        if (success && commentAdapter != null) {
            commentAdapter.removeComment(commentId, mDeletedCardSuccessfully);
            if (journeyCard != null) {
                journeyCard.commentsCount--;
            }
            if (cardFooterFragment != null) {
                cardFooterFragment.updateCard(journeyCard);
            }

            updateCommentSection();
        } else {
            showMessage(mDeleteErrorMessage);
        }
    }

    /**
     * On success: show the completed style, let the host open the card's id when the screen type
     * is the user assignment screen, sync the assignment, mark the card completed, cache it (which
     * also broadcasts it), then open the completion screen.
     */
    @Override
    public void onMarkedAsComplete(MarkAsComplete result, boolean success) {
        if (success && result != null && journeyCard != null) {
            showCompletedState();
            if (listener != null && EdPresentationConstant.ScreenType.userAssignment.equalsIgnoreCase(screenType)) {
                listener.openUrl(journeyCard.id);
            }
            PresentationUtility.syncAssignmentCompletion(result);
            journeyCard.completionState = Assignment.TYPE_COMPLETED;
            updateCardInCache(journeyCard);
            CardNavigator.openCardCompletion(context, journeyCard.id, "detailed_journey_screen");
        }
    }

    @Override
    public void onMarkedAsIncomplete(MarkAsComplete result, boolean success) {
        if (success && result != null && journeyCard != null) {
            PresentationUtility.syncAssignmentCompletion(result);
            journeyCard.completionState = Assignment.TYPE_INITIALIZED;
            // The percentage goes back to completionThreshold, so showInProgressState renders the
            // bar at 98, "98%" and the mark-complete label, and a tap on start marks the journey
            // complete again.
            journeyCard.completedPercentage = completionThreshold;
            showInProgressState();
        }
    }

    /**
     * Saves the card to the session cache and, only when the save succeeds, broadcasts it through
     * publishCardUpdate; errors are only logged.
     */
    private void updateCardInCache(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    publishCardUpdate(card);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("inside Error of UpdateCardInCache " + error.getMessage());
                    }
                }
            }, card);
        }
    }

    /**
     * Maps the offset to a state: 0 is expanded, an absolute offset at or beyond the total scroll
     * range is collapsed, and anything else is idle. With a range of 400, -400 is collapsed and
     * -150 is idle. applyAppBarState runs only when the state changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (appBarState != State.EXPANDED) {
                applyAppBarState(State.EXPANDED);
            }
            appBarState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != State.COLLAPSED) {
                applyAppBarState(State.COLLAPSED);
            }
            appBarState = State.COLLAPSED;
        } else {
            if (appBarState != State.IDLE) {
                applyAppBarState(State.IDLE);
            }
            appBarState = State.IDLE;
        }
    }

    /**
     * Refresh is enabled only when expanded. Collapsed shows the journey title parsed as HTML and
     * tints the back arrow black over the white scrim; leaving collapsed clears the title and
     * turns the arrow white again. mBackArrow is the same drawable set as the toolbar's up
     * indicator.
     */
    public void applyAppBarState(State state) {
        if (state == State.COLLAPSED) {
            if (mSwipeRefreshLayout != null && mCollapsingToolbar != null && mBackArrow != null) {
                mSwipeRefreshLayout.setEnabled(false);
                mCollapsingToolbar.setTitle(Html.fromHtml(journeyTitle != null ? journeyTitle : " "));
                mBackArrow.setColorFilter(mBlackColorCode, PorterDuff.Mode.SRC_ATOP);
                isTitleShown = true;
            }
        } else if (state == State.EXPANDED) {
            if (mSwipeRefreshLayout != null && mCollapsingToolbar != null && mBackArrow != null) {
                mSwipeRefreshLayout.setEnabled(true);
                if (isTitleShown) {
                    mCollapsingToolbar.setTitle(" ");
                    mBackArrow.setColorFilter(mWhiteColorCode, PorterDuff.Mode.SRC_ATOP);
                    isTitleShown = false;
                }
            }
        } else {
            if (mSwipeRefreshLayout != null && mCollapsingToolbar != null && mBackArrow != null) {
                mSwipeRefreshLayout.setEnabled(false);
                if (isTitleShown) {
                    mCollapsingToolbar.setTitle(" ");
                    mBackArrow.setColorFilter(mWhiteColorCode, PorterDuff.Mode.SRC_ATOP);
                    isTitleShown = false;
                }
            }
        }
    }

    /**
     * Posts the card with the given state on EventBus.getDefault(); nothing is posted for a null
     * card.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState state) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = state;

            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Always refreshes the changed card in its section. Progress is recomputed only when that card
     * just became completed while the journey is not, and the stored percentage changes only while
     * it is below completionThreshold.
     */
    private void onCardCompletionChanged(@NotNull Card card) {
        updateCardInSections(card);
        if (journeyCard != null && !Assignment.TYPE_COMPLETED.equalsIgnoreCase(journeyCard.completionState)
                && Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
            completedPercent = computeCompletionPercent();
            if (completedPercent > 0) {
                if (journeyCard.badging == null) {
                    mBadgeNameTV.setText(mContinueJourneyWhenNoBadgeLabel);
                }
                if (journeyCard.completedPercentage < completionThreshold) {
                    journeyCard.completedPercentage = completedPercent;
                    updateProgressDisplay();
                }
            }
        }
    }

    /**
     * Finds the section holding a card with the same id, ignoring case, replaces the card in place
     * and refreshes that section. The break exits only the inner loop, so if the id appears in
     * several sections the last one wins.
     */
    private void updateCardInSections(@NotNull Card card) {
        if (journeyAdapter != null) {
            List<JourneySection> sections = journeyAdapter.getJourneySections();
            if (sections != null && sections.size() > 0) {
                JourneySection targetSection = null;
                int targetTargetSection = -1;
                int targetCard = -1;
                for (JourneySection section : sections) {
                    List<Card> cards = section.cardList;
                    if (cards != null && cards.size() > 0) {
                        for (Card sectionCard : cards) {
                            if (sectionCard != null && sectionCard.id != null && sectionCard.id.equalsIgnoreCase(card.id)) {
                                targetCard = cards.indexOf(sectionCard);
                                targetSection = section;
                                targetTargetSection = sections.indexOf(section);
                                break;
                            }
                        }
                    }
                }

                if (targetTargetSection != -1) {
                    if (targetCard != -1 && targetSection.cardList != null && targetCard < targetSection.cardList.size()) {
                        targetSection.cardList.set(targetCard, card);
                    }
                    journeyAdapter.updateSection(targetSection, targetTargetSection);
                }
            }
        }
    }

    /**
     * Averages the completed share over all sections, each share divided separately in integers.
     * Example with 3 sections: 2 of 4 done gives 50 / 3 = 16, 1 of 3 gives 33 / 3 = 11, none done
     * gives 0, so the total is 27. With 3 fully completed sections it gives 33 × 3 = 99, which is
     * at or above the threshold.
     */
    private int computeCompletionPercent() {
        int percent = 0;
        if (journeyAdapter != null && journeyAdapter.getJourneySections() != null) {
            int sectionCount = journeyAdapter.getJourneySections().size();
            for (JourneySection section : journeyAdapter.getJourneySections()) {
                if (section != null && section.cardList != null && section.cardList.size() > 0) {
                    int count = 0;
                    for (Card card : section.cardList) {
                        if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
                            ++count;
                        }
                    }

                    percent = percent + ((count * 100) / section.cardList.size()) / sectionCount;
                }
            }
        }
        return percent;
    }

    /**
     * Handles cards changed on other screens. The "published" marker in userId refreshes the host
     * menu. A non-journey card updates sections and progress, while a journey card with this
     * screen's id replaces journeyCard and updates completion, start state, rating and comments.
     * The event fields userId, cardId and bookmarked also carry comment actions, used as they
     * stand.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && "published".equalsIgnoreCase(event.userId) && listener != null) {
            listener.invalidateOptionsMenu();
        }

        if (event != null && event.card != null) {
            if (!"journey".equals(event.card.cardType)) {
                onCardCompletionChanged(event.card);
            } else if (event.card.id != null && event.card.id.equalsIgnoreCase(journeyId)) {
                // Only a journey card with this screen's id replaces the current one.
                journeyCard = event.card;
                if (Assignment.TYPE_COMPLETED.equals(event.card.completionState)) {
                    showCompletedState();
                } else if (event.state == UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT) {
                    mJourneyProgressBar.setVisibility(View.VISIBLE);
                    mJourneyProgressBar.setProgress(0);
                    mStartJourneyBtn.setText(mContinueText);
                    mProgressPercentText.setText("0 %");
                    if ("detailed_pathway_screen".equals(screenType)
                            && parentPathwayCard != null && !Assignment.TYPE_STARTED.equalsIgnoreCase(parentPathwayCard.completionState)) {
                        mDetailedPathwayPresenter.startCard(parentPathwayId);
                    }
                }

                if (event.rated) {
                    bindJourneyHeader();
                }

                // Comment changes come when bookmarked is set and cardId is "comment_screen";
                // userId then chooses delete, like, or anything else as a new comment to append.
                if (event.bookmarked && "comment_screen".equalsIgnoreCase(event.cardId) && event.comment != null) {
                    if (commentAdapter != null) {
                        if ("delete_comment".equalsIgnoreCase(event.userId)) {
                            // journeyCard is event.card, which already holds the lowered count, so
                            // only the row goes and the footer shows that count.
                            commentAdapter.removeComment(event.comment.id, mDeletedCardSuccessfully);
                            if (cardFooterFragment != null) {
                                cardFooterFragment.updateCard(journeyCard);
                            }
                        } else if ("like_comment".equalsIgnoreCase(event.userId)) {
                            commentAdapter.updateComment(event.comment);
                        } else {
                            commentAdapter.appendComment(event.comment);
                        }
                        updateCommentSection();
                    }
                }
            }
        }
    }

    /**
     * Updates media state in the sections: the card with the current id takes the event's state,
     * the card with the previous id becomes ENDED, and the adapter refreshes each one at the index
     * of its section. Exceptions are only logged.
     */
    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null && journeyAdapter != null) {
                Card oldCard = null;
                Card newCard = null;
                int oldCardIndex = -1;
                int newCardIndex = -1;
                List<JourneySection> sections = journeyAdapter.getJourneySections();
                if (sections != null && sections.size() > 0) {
                    for (JourneySection section : sections) {

                        List<Card> cards = section.cardList;
                        if (cards != null && cards.size() > 0) {
                            for (Card card : cards) {
                                if (card != null) {
                                    if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                                        card.mediaState = event.mediaState;
                                        newCard = card;
                                        newCardIndex = sections.indexOf(section);

                                    } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                                        card.mediaState = Media.MediaState.ENDED;
                                        oldCard = card;
                                        oldCardIndex = sections.indexOf(section);
                                    }
                                }
                            }
                        }


                    }

                }
                if (oldCard != null) {
                    journeyAdapter.updateCard(oldCard, oldCardIndex);
                }
                if (newCard != null) {
                    journeyAdapter.updateCard(newCard, newCardIndex);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside Discover Fragment in MediaCardEvent : ", e.getMessage());
            }
        }
    }

    /**
     * Shows the bar and writes completedPercent back to the card, then caches it. Values at or
     * above the threshold are capped: 100 shows a bar at 98, "98%" and the mark-complete label,
     * though the card keeps 100. Lower values show as they are: 40 gives a bar at 40, "40%" and
     * the continue label.
     */
    private void updateProgressDisplay() {
        mJourneyProgressBar.setVisibility(View.VISIBLE);
        if (completedPercent >= completionThreshold) {
            mJourneyProgressBar.setProgress(completionThreshold);
            journeyCard.completedPercentage = completedPercent;
            mProgressPercentText.setText(completionThreshold + "%");
            mStartJourneyBtn.setText(mCompleteText);
            if (journeyCard.badging == null) {
                mBadgeNameTV.setText(mContinueJourneyWhenNoBadgeLabel);
            }
        } else {
            mStartJourneyBtn.setText(mContinueText);
            mJourneyProgressBar.setProgress(completedPercent);
            String pText = completedPercent + "%";
            journeyCard.completedPercentage = completedPercent;
            mProgressPercentText.setText(pText);
            if (journeyCard.badging == null) {
                mBadgeNameTV.setText(mContinueJourneyWhenNoBadgeLabel);
            }
        }

        updateCardInCache(journeyCard);
    }

    public void showSnackbar() {
        // The no-internet snackbar is anchored to the comment post box.
        CoordinatorLayout coordinatorLayout = mCoordinatorLayout;
        SnackBarUtil.showNoInternetSnackBarAnchored(coordinatorLayout,
                context, currentUser != null ? currentUser.organizationId : 0,
                mCommentPostContainer.getId());
    }

    /**
     * analyticsParams is static; each call replaces it with a new instance, so every listener keeps
     * its own user.
     */
    public UserOnClickListener buildUserClickListener(Context context, SessionManagerService sessionManagerService, User user) {
        analyticsParams = new AmplitudeEventParameters();

        analyticsParams.eventName = "view_user";
        analyticsParams.wherePageClass = "pathway_maina";
        // The analytics object carries the profile's user id, and the listener gets this
        // fragment's screenType.
        analyticsParams.objectId = user.id;

        return new UserOnClickListener(context, sessionManagerService, user, null, screenType, analyticsParams);
    }

    /**
     * Sets sectionPosition and cardPosition for the given card id. Null sections and sections
     * whose pack data or mapped card list is null are skipped but still counted, matching the
     * adapter's list. If the id is not found, sectionPosition ends one past the last section, and
     * callers reject it with their bounds check.
     */
    private void updateSectionIndexes(String cardId) {
        sectionPosition = 0;
        if (journeyCard != null && journeyCard.journeySection != null) {
            boolean found = false;
            for (JourneySection item : journeyCard.journeySection) {
                if (item != null && item.packData != null) {
                    // Cards are mapped again from pack data on each call rather than read from
                    // section.cardList.
                    List<Card> cards = FeedEntityDataMapper.mapPackDataToCards(item.packData);
                    if (cards != null) {
                        // cardPosition restarts at 0 for each section, so it ends as the index
                        // inside the matching section. Example: with sections of 3 and 2 cards,
                        // the second card of the second section gives sectionPosition 1 and
                        // cardPosition 1.
                        cardPosition = 0;

                        for (Card card : cards) {
                            if (card != null && card.id != null && card.id.equals(cardId)) {
                                found = true;
                                break;
                            }
                            ++cardPosition;
                        }

                        if (found) {
                            return;
                        }
                    }
                }
                ++sectionPosition;
            }
        }
    }

    /**
     * true removes the bookmark from the card and false adds it, with entity type "Card"; the
     * caller receives the presenter's Single.
     */
    public Single fetchCard(Card card, boolean isUnLikeRequest) {
        if (isUnLikeRequest) {
            return mGetCardPresenter.unBookmarkCard(String.valueOf(card.id), "Card");
        } else {
            return mGetCardPresenter.bookmarkCard(String.valueOf(card.id), "Card");
        }
    }

    /**
     * Asks the presenter to promote the card.
     */
    public void loadCardFromPresenter(Card card) {
        mGetCardPresenter.promoteCard(card);
    }

    /**
     * Asks the presenter to remove the promotion.
     */
    public void unloadCard(Card card) {
        mGetCardPresenter.unPromoteCard(card);
    }

    public void removeCardFromPathway(Card card) {
        // Marks the given card's id incomplete through the pathway presenter.
        mDetailedPathwayPresenter.markAsIncomplete(card.id);
    }

    private void openProfile(Context context, int userId, boolean isCurrentUserProfile, String from, AmplitudeEventParameters parameters) {
        ProfileNavigator.openUserProfile(context, currentUser != null ? currentUser.organizationId : 0, userId, isCurrentUserProfile, from, parameters);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read by onMediaReset, which does not expand the media sheet after this.
        isStopped = true;
    }

    /**
     * Shows the small spinner and loads the next page at the offset showComments advanced; the
     * flag is normally false here, so the page is added to the existing comments.
     */
    @OnClick(R.id.load_previous_comment_tv)
    void onLoadPreviousCommentClick() {
        mLoadPreviousProgressBar.setVisibility(View.VISIBLE);
        loadComments(isLoadingComments);
    }

    /**
     * Hides the spinner, clears the list when this was a reset load, and places the page above the
     * existing comments. A page shorter than commentPageSize ends paging and hides the
     * load-previous row. Example: offset 0 and 10 returned moves the offset to 10 and shows the
     * row; a next page of 4 hides it and the offset stays 10.
     */
    @Override
    public void showComments(List<Comment> allComments) {
        mLoadPreviousProgressBar.setVisibility(View.GONE);

        if (allComments != null && commentAdapter != null) {
            if (isLoadingComments) {
                commentAdapter.clearComments();
            }
            commentAdapter.prependComments(allComments);
        }

        updateCommentSection();
        if (allComments != null && allComments.size() < commentPageSize) {
            mLoadPreviousCommentContainer.setVisibility(View.GONE);
        } else {
            commentOffset = commentOffset + commentPageSize;
            mLoadPreviousCommentContainer.setVisibility(View.VISIBLE);
        }
        isLoadingComments = false;
    }

    @Override
    public void showComment(Comment comment) {
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onCardUpdated(Card card) {
        // Replaces the card without rebinding any view.
        journeyCard = card;
    }

    @Override
    public void onCommentPosted(Card card, Comment comment) {
        // A new comment goes to the end of the adapter, while fetched pages are placed before
        // existing items.
        commentAdapter.appendComment(comment);
        comments.add(comment);
        updateCommentSection();
    }

    public void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onLoginRequired() {
        showSnackbar();
    }

    @Override
    public void onAuthError() {
        // Shows the session-expired dialog.
        DialogBuilderUtil.sessionExpiredDialog(context, 1);
    }

    @Override
    public void showUserSuggestions(List<User> users) {

    }

    @Override
    public void handleError(Throwable error) {
    }

    /**
     * With no comment rows the no-comment view shows; otherwise the count label shows the
     * adapter's item count, not the card's commentsCount.
     */
    private void updateCommentSection() {
        if (commentAdapter != null && commentAdapter.getItemCount() < 1) {
            mCommentBodyContainer.setVisibility(View.GONE);
            mNoCommentContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentBodyContainer.setVisibility(View.VISIBLE);
            mNoCommentContainer.setVisibility(View.GONE);
            String xtext = commentAdapter.getItemCount() + " " + mCommentStaticText;
            mCommentCountTV.setText(xtext);
        }
    }

    @Override
    public Card getCard() {
        return journeyCard;
    }

    /**
     * Broadcasts the cached card unless the screen type is the detailed pathway screen; a null or
     * empty screen type does broadcast.
     */
    private void publishCardUpdate(Card card) {
        if (!PresentationUtility.hasText(screenType) || !"detailed_pathway_screen".equalsIgnoreCase(screenType)) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Sends the rating together with the card's skill level as a content completion; the
     * presenter's answer arrives in onContentRated.
     */
    private void saveCardRating(Card card, int rating) {
        UserContentCompletion completion = new UserContentCompletion();
        completion.completableId = card.id;
        ContentRatingItem ratingItem = new ContentRatingItem();
        ratingItem.level = card.skillLevel;
        ratingItem.rating = rating;
        completion.contentRatingItem = ratingItem;

        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.rateContent(completion);
        }
    }

    public Single fetchPathwayById(String cardId) {
        // Returns the pathway presenter's publish Single for the given card id.
        return mDetailedPathwayPresenter.publishPathwaySingle(cardId);
    }

    /**
     * cardId goes into the curate list event's channelId. After a success the curate flag is
     * cleared so the bar stays hidden.
     */
    @Override
    public void onCardSkippedOrPublished(boolean success, String cardId, boolean isPublish) {
        if (success) {
            // Either way a publish or reject message is shown; only success posts the list event
            // and hides the curation bar.
            showMessage(isPublish ? mPublishContentMsg : mRejectedContentMsg);
            UpdateCurateChannelListEvent updateCurateChannelList = new UpdateCurateChannelListEvent();
            updateCurateChannelList.cardId = cardId;
            EventBus.getDefault().post(updateCurateChannelList);

            DetailCardData.getInstance().isEnabled = false;
            AnimationUtil.slideDownAndHide(mCurateContentBottomView);
        } else {
            showMessage(isPublish ? mFailedToPublishErrorMsg : mFailedToRejectErrorMsg);
        }
    }

    @Override
    public void onPromoteStatusChanged(Card card, boolean promoted) {
        // Sets the card's official flag, broadcasts it as PROMOTE or UN_PROMOTE, and shows the
        // matching message.
        card.isOfficial = promoted;
        UpdateCardEvent.CardUpdateState updateState = promoted ? UpdateCardEvent.CardUpdateState.PROMOTE
                : UpdateCardEvent.CardUpdateState.UN_PROMOTE;
        postCardUpdate(card, updateState);
        String message = promoted ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted;
        showMessage(message);
    }

    @Override
    public void onContentRated(boolean success, Card card) {
        // Only a card with this journey's id is handled. On success it replaces journeyCard, the
        // rating is bound again and the card cached; the success or error message shows either
        // way.
        if (card != null && card.id != null && card.id.equalsIgnoreCase(journeyCard.id)) {
            if (success) {
                journeyCard = card;
                updateRating();
                updateCardInCache(journeyCard);
            }

            String ratingString = success ? mCardRatingSuccessLabel : mCardRatingErrorLabel;
            showMessage(ratingString);
        }
    }

    @Override
    public void onCardStarted(String cardId, boolean isSuccess) {
        // Only a successful start of the parent pathway counts; it is marked started, cached and
        // broadcast with CARD_STARTED_EVENT.
        if (isSuccess && parentPathwayCard != null && PresentationUtility.hasText(cardId) && cardId.equalsIgnoreCase(parentPathwayCard.id)) {
            parentPathwayCard.completionState = Assignment.TYPE_STARTED;
            updateCardInCache(parentPathwayCard);
            postCardUpdate(parentPathwayCard, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT);
        }
    }

    @Override
    public void showSectionCards(String journeySectionId, CardInnerModel response) {
        if (response != null) {
            // The adapter fills the section; a bare Card with the section id and the returned
            // cards is then cached, so the section's cards are stored under its id.
            journeyAdapter.updateSectionCards(journeySectionId, response);
            Card card = new Card();
            card.id = journeySectionId;
            card.packData = response.cards;
            updateCardInCache(card);
        }
    }

    @OnClick(R.id.curate_detail_card_reject_btn)
    void rejectCurateContentClick() {
        //Reject journey
        mDetailedPathwayPresenter.skipOrPublishCard(DetailCardData.getInstance().selectedIndex, journeyCard.id, false);
    }

    @OnClick(R.id.curate_detail_channel_card_publish_btn)
    void publishCurateContentClick() {
        //Publish journey
        mDetailedPathwayPresenter.skipOrPublishCard(DetailCardData.getInstance().selectedIndex, journeyCard.id, true);
    }

    @Override
    public void onCardDeleted(boolean success, String message) {
        // On success the message shows and the activity closes; a failure shows nothing.
        if (success) {
            showMessage(message);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Releases presenter subscriptions, cancels URL checks, unregisters from the bus, removes the
     * offset listener and unbinds views; DetailCardData.instance is set to null at the end.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDetailedPathwayPresenter != null) {
            mDetailedPathwayPresenter.unsubscribe();
        }
        if (mGetCardPresenter != null) {
            mGetCardPresenter.dispose();
        }
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.unsubscribeAll();
        }
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.onDestroy();
        }
        if (mWebRiskMiddleware != null) {
            mWebRiskMiddleware.cancel();
        }

        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }

        if (mAppBar != null) {
            mAppBar.removeOnOffsetChangedListener(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        DetailCardData.instance = null;
    }


    public void onEventMainThread(UpdateCommentEvent event) {
        if (event != null && event.getComment() != null) {
            // Replaces the matching comment in the adapter with the updated one.
            commentAdapter.updateComment(event.getComment());
        }
    }

    public void assignCard(Card journeyCard) {
        if (mAssignmentPresenter != null) {
            // Dismisses the assignment for this card; success comes back through showCard.
            mAssignmentPresenter.dismissAssignment(journeyCard, currentUser != null ? currentUser.uid : 0, context);
        }
    }

    @Override
    public void showCard(Card journeyCard) {
        // After the dismissal, the card is broadcast with DISMISS_ASSIGNMENT and the activity
        // finishes with its custom transition.
        showMessage(mDismissAssignmentSuccessMessage);

        UpdateCardEvent event = new UpdateCardEvent();
        event.card = journeyCard;
        event.state = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
        EventBus.getDefault().post(event);
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    /**
     * App bar states that onOffsetChanged derives and applyAppBarState renders.
     */
    enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Contract the host activity must implement: it supplies the journey, ids, user, organization
     * and session in onCreate and performs navigation on request.
     */
    public interface DetailedJourneyFragmentListener {
        void openCard(Card card);

        void openCardFromSource(Card card, String source);

        void openJourneyCards(Card journeyCard, List<Card> cards, int cardPosition, String journeySectionId);

        void openChannel(Channel channel);

        void openUrl(String url);

        void openAssignment(String lmsCourseUrl, String providerName, boolean isOpenExternally);

        void onCardUpdated(Card card);

        void onPathwayChanged(String pathwayId);

        String getJourneyId();

        String getScreenType();

        boolean isCurated();

        Card getJourneyCard();

        SessionManagerService getSessionManager();

        void onJourneyClosed();

        User getCurrentUser();

        void invalidateOptionsMenu();

        Organization getOrganization();

        String getParentPathwayId();
    }
}
