/*
 * Shows a user's public profile inside a collapsing app bar. The screen holds header details,
 * follow controls and counts, expertise topics, a list of content sections, the skills passport,
 * badges and a media bottom sheet. In onCreate the host activity supplies, through
 * PublicProfileListner, the profile id, the signed-in user, the organization and the session
 * manager. onActivityCreated then injects the presenters, makes this fragment their view and
 * starts the loads. The presenters answer through the view methods (showUserProfile,
 * showInsightAction, showItems, showBadge, showUserBadges, updateCard, showCard), which fill the
 * bound views. Follow toggles and card promotions are posted on EventBus, and card update and
 * media events received from the bus keep the content adapter in step.
 */
package com.galvatro.feature.userProfile.user.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.profile.UserBadgeView;
import com.galvatro.feature.profile.presenter.UserBadgePresenter;
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter;
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter;
import com.galvatro.feature.profile.view.adapter.UserLearningTopicsAdapter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.feature.userProfile.user.PublicProfileListner;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.feature.userProfile.user.presenter.PublicProfilePresenter;
import com.galvatro.feature.userProfile.user.view.PublicProfileView;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserBadgeCustomDialogListener;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;
import com.media.controller.Media;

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
 * Implements four presenter view interfaces so that each injected presenter reports back to this
 * one fragment, and listens to the app bar offset to switch between the expanded header and the
 * collapsed toolbar.
 */
public class PublicProfileV3Fragment extends LoadDataFragment implements AppBarLayout.OnOffsetChangedListener,
        AssignmentView, UserBadgeView, SkillsPassportView, PublicProfileView {

    /**
     * Takes no arguments because the profile to show is read from the host activity in onCreate;
     * if the host does not implement PublicProfileListner, profileUserId stays 0.
     */
    public static PublicProfileV3Fragment newInstance() {
        return new PublicProfileV3Fragment();
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppbarLayout;
    @BindDrawable(R.drawable.button_follow_background)
    Drawable mDrawableFollow;
    @BindDrawable(R.drawable.button_following_background)
    Drawable mDrawableFollowing;
    @BindColor(R.color.white)
    int mColorWhite;
    @BindColor(R.color.black)
    int mColorBlack;
    /**
     * Set as the action bar's up indicator in onCreateView, then tinted black when the app bar is
     * fully collapsed and white otherwise in onOffsetChanged.
     */
    @BindDrawable(R.drawable.back_arrow)
    Drawable mUpArrow;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.profile_icon)
    AppCompatImageView mProfileImage;
    @BindView(R.id.profile_banner_image)
    AppCompatImageView mProfileBannerImage;
    @BindView(R.id.profile_name)
    AppCompatTextView mProfileName;
    @BindView(R.id.profile_designation)
    AppCompatTextView mProfileDesignation;
    @BindView(R.id.profile_bio)
    ReadMoreTextView mProfileBio;
    @BindView(R.id.toolbar_profile_icon)
    AppCompatImageView mToolbarProfileImage;
    @BindView(R.id.toolbar_profile_name)
    AppCompatTextView mToolbarProfileName;
    @BindView(R.id.toolbar_profile_designation)
    AppCompatTextView mToolbarProfileDesignation;
    /**
     * Enabled only while the app bar is fully expanded (offset 0), so a pull gesture refreshes
     * only from the top of the header.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;
    /**
     * This header string and the three below are the titles passed to the insights screen for each
     * section type in contentItemClickListener.
     */
    @BindString(R.string.smartcards)
    public String mSmartBiteHeaderText;
    @BindString(R.string.pathways)
    public String mPathwaysHeaderText;
    @BindString(R.string.journeys)
    public String mJourneysHeaderText;
    @BindString(R.string.streams)
    public String mStreamsHeaderText;
    @BindString(R.string.view_all_label)
    public String mViewAllStr;
    @BindView(R.id.content_card_list_view)
    RecyclerView mContentCardListView;
    @BindView(R.id.content_linear_layout)
    LinearLayout mContentLineatLayout;
    @BindView(R.id.layout_public_profile_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;
    /**
     * Appended after the first available name of the shown user in updateEmptyState.
     */
    @BindString(R.string.has_no_created_any_smartcards)
    String mHasNoCreatedAnySmartcards;
    @BindView(R.id.iv_publicProfile_suspendedIcon)
    AppCompatImageView mImageViewSuspendedIcon;
    @BindView(R.id.tv_publicProfile_userSuspendedMessage)
    AppCompatTextView mTextViewUserSuspended;

    /**
     * Appears in the collapsed toolbar only. It shares onClickFollowBtn with the header button,
     * and both are disabled while a follow request runs.
     */
    @BindView(R.id.toolbar_follow_unfollow_icon)
    AppCompatImageView mToolbarFollowUnfollowImage;
    @BindView(R.id.follow_button_text_view)
    AppCompatTextView mFollowUnfollowButtonTextView;
    @BindDrawable(R.drawable.ic_toolbar_user_follow)
    Drawable mUserFollowButtonDrawable;
    @BindDrawable(R.drawable.ic_toolbar_user_following)
    Drawable mUserFollowingButtonDrawable;

    @BindView(R.id.following_value)
    AppCompatTextView mFollowingValue;
    @BindView(R.id.following_label)
    AppCompatTextView mFollowingLabel;
    /**
     * The group hides count and label together; setFollowingCount hides it only for a suspended
     * user whose following count is exactly zero.
     */
    @BindView(R.id.following_view_container)
    Group mFollowingViewContainer;
    @BindView(R.id.follower_value)
    AppCompatTextView mFollowerValue;
    @BindView(R.id.follower_label)
    AppCompatTextView mFollowerLabel;
    @BindView(R.id.follower_view_container)
    Group mFollowerViewContainer;
    @BindView(R.id.score_value)
    AppCompatTextView mScoreValue;
    @BindView(R.id.score_label)
    AppCompatTextView mScoreLabel;
    @BindString(R.string.leaderboard_user_score)
    public String mScoreLabelText;
    @BindView(R.id.profile_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.pathway_badges)
    String mBadgesHeaderStr;
    @BindString(R.string.learning_skills)
    String mLearningSkillsStr;
    /**
     * Hidden by setupStaticText and shown again only when showBadge receives at least one badge.
     */
    @BindView(R.id.badge_item_container_cl)
    ConstraintLayout mBadgeItemContainerCL;
    @BindView(R.id.badge_progress_bar)
    ProgressBar mBadgeProgressBar;
    @BindView(R.id.badge_header_title)
    AppCompatTextView mBadgeHeaderTitle;
    @BindView(R.id.badge_view_all)
    AppCompatTextView mBadgeViewAll;
    @BindView(R.id.badge_list_rv)
    RecyclerView mBadgeListRV;
    @BindView(R.id.skills_passport_header_title)
    AppCompatTextView mSkillsPassportHeaderTitle;
    @BindView(R.id.skills_passport_view_all)
    AppCompatTextView mSkillsPassportViewAll;
    @BindView(R.id.skills_passport_item_container_cl)
    ConstraintLayout mSkillsPassportItemContainerCL;
    @BindView(R.id.skills_passport_list_rv)
    RecyclerView mSkillsPassportListRV;
    @BindView(R.id.skills_passport_progress_bar)
    ProgressBar mSkillsPassportProgressBar;
    @BindString(R.string.skills_passport_header)
    String mSkillsPassportHeaderStr;
    @BindString(R.string.search_content_type_user)
    String mUserStr;
    /**
     * Filled by bindExpertTopics only when the organization makes the expertise stat visible and
     * the user has topics.
     */
    @BindView(R.id.learning_topics_RV)
    RecyclerView mExpertTopicsRV;
    @BindView(R.id.learning_topics_TV)
    AppCompatTextView mExpertTopicsTV;
    @BindString(R.string.no_smartbites_message)
    String mNoSmartCardMessage;
    @BindView(R.id.empty_view_container)
    ConstraintLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    /**
     * Injected bus used for registration in onStart and unregistration in onDestroy; the events
     * this class posts go through EventBus.getDefault() instead.
     */
    @Inject
    EventBus mEventBus;
    @BindString(R.string.follow_button_text)
    String mFollowButtonText;
    @BindString(R.string.following_button_text)
    String mFollowingButtonText;
    @BindString(R.string.people_screen_title_followers)
    String mFollowerButtonText;
    @BindView(R.id.profile_toolbar)
    Toolbar mProfileToolbar;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    /**
     * Hidden in setupStaticText and not shown again anywhere in this class.
     */
    @BindView(R.id.learning_topics_empty_view_container)
    ConstraintLayout mLearningTopicsEmptyViewContainer;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    /**
     * Public flag mirrored from the media sheet's expand and collapse callbacks; it starts false
     * and is unchanged while the sheet is dragged.
     */
    public boolean isBottomSheetExpanded;
    /**
     * Set only when the media child fragment is found in setupBottomSheet; while it is null,
     * collapseBottomSheet and the delayed expand do nothing.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The host activity, cast in onCreate. It is null when the host does not implement the
     * interface, and then the profile id, users, organization and session manager keep their
     * defaults.
     */
    private PublicProfileListner listener;
    /**
     * The signed-in user, unlike profileUser, which is the one shown. Different calls read its id
     * or its uid, so both must be set.
     */
    private User currentUser;
    /**
     * Id of the shown user. It is 0 when the host gives none, and loadProfileUser then always
     * takes the cache-first path.
     */
    private int profileUserId;
    private Context context;
    /**
     * Null until bindUserProfile receives a non-null user; tab clicks, follow toggling, the
     * empty-state text and follow visibility all check it first.
     */
    private User profileUser;
    private ProfileContentAdapter contentAdapter;
    private Organization organization;
    @Inject
    PublicProfilePresenter mPublicProfilePresenter;
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    SkillsPassportPresenter mSkillsPassportPresenter;
    @Inject
    UserBadgePresenter mUserBadgePresenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    private UserBadgeCustomAdapter userBadgeAdapter;
    /**
     * Page size and start for the single badge request in loadSubSections. The offset is never
     * advanced in this class, so only the first 10 badges are requested.
     */
    private int badgeLimit = 10;
    private int badgeOffset = 0;
    /**
     * Placeholder sections built in loadContentSections; the same list object goes to the adapter
     * and to the presenter's loadContentList.
     */
    private List<MeTabContentList> contentSections;
    private SkillsPassportAdapter skillsPassportAdapter;
    /**
     * Latest follow request. It starts as an empty subscription, so it is never null.
     */
    private Subscription followSubscription = Subscriptions.empty();
    /**
     * Collects follow requests through unsubscribeFollow; clear() in onDestroy unsubscribes all of
     * them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private int organizationId;
    /**
     * Starts false, is set from the connectivity check in setupContent and forced true in
     * refreshProfile. It is passed to the presenters, and in loadProfileUser it decides whether
     * the cached user is read first.
     */
    private boolean isNetworkConnected;
    private SessionManagerService sessionManagerService;
    /**
     * Set true once any section returns cards and never reset in this class, so after that the
     * empty view stays hidden even on a refresh with no cards.
     */
    private boolean hasContent;
    private Unbinder unbinder;

    /**
     * Maps a section type to its header string, and every known type opens the insights screen for
     * the shown user's id. Unknown types, and any click before profileUser loads, do nothing.
     */
    private ProfileContentAdapter.OnItemClickListener contentItemClickListener = new ProfileContentAdapter.OnItemClickListener() {
        @Override
        public void onTabClick(String type) {
            if (profileUser != null) {
                switch (type) {
                    case "smartbite":
                        BaseNavigator.navigateToInsights(context, false, null, mSmartBiteHeaderText, "me", type, profileUser.id, null, true);
                        break;
                    case "pathways":
                        BaseNavigator.navigateToInsights(context, false, null, mPathwaysHeaderText, "me", type, profileUser.id, null, true);
                        break;
                    case "journey":
                        BaseNavigator.navigateToInsights(context, false, null, mJourneysHeaderText, "me", type, profileUser.id, null, true);
                        break;
                    case "videos":
                        BaseNavigator.navigateToInsights(context, false, null, mStreamsHeaderText, "me", type, profileUser.id, null, true);
                        break;
                    default:
                }
            }
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }
    };
    /**
     * Callbacks the content adapter's mini cards use for opening, liking, offline status and
     * caching. Several callbacks are empty here, and followOrUnfollow and getCurrentCard return
     * null.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void onCardClicked(Card card) {
            if (card != null && sessionManagerService != null) {
                // The card opens only when saveCard reports true. A false result or an error
                // opens nothing.
                sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        if (response)
                            CardNavigator.openCard(context, card, "profile_screen_type", currentUser, null, sessionManagerService);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("executed onError of the Addcard " + error.getMessage());
                    }
                }, card);
            }
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Uses uid 0 when there is no current user. getOfflineFilePath does the same.
            return PresentationUtility.fetchOfflineStatus(context, currentUser != null ? currentUser.uid : 0, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser != null ? currentUser.uid : 0, card);
        }

        @Override
        public void navigateToCard(Card card, String action) {
            if (listener != null) {
                listener.onCardAction(card, action);
            }
        }

        @Override
        public void shareCard(Card card) {
            if (card != null) {
                CardNavigator.openComments(context, card);
            }
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return isLiked ? mPublicProfilePresenter.requestLike(card.id, "Card") : mPublicProfilePresenter.requestUnlike(card.id, "Card");
        }

        @Override
        public void openCardUrl(String message) {
            // Shows the given text through this fragment's showMessage rather than opening
            // anything.
            PublicProfileV3Fragment.this.showMessage(message);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, organizationId);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        @Override
        public void requestCardUnlock(Card card, boolean isLiked, ApiRequestCallback callback) {
            if (card != null && mPublicProfilePresenter != null)
                mPublicProfilePresenter.executeLikeAndBookmark(card.id, "Card", isLiked, callback);
        }

        // Like the other empty callbacks below, this leaves the action unsupported on this screen,
        // and the adapter gets no response.
        @Override
        public void setCardFavorite(Card card, boolean isLiked) { }

        @Override
        public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback callback) { }

        @Override
        public void updateCachedCard(Card card) {
            if (sessionManagerService != null && card != null) {
                sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Card updated in Db");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to update Card in Db: " + error.getMessage());
                        }
                    }
                }, card);
            }

        }

        @Override
        public Single followOrUnfollow(Card card, boolean follow) {
            return null;
        }

        @Override
        public void openUserProfile(View cardMenuView, Context context, User currentUser, String cardId) { }

        @Override
        public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> callback) {
            mPublicProfilePresenter.loadOfflineStatus(cardId, uid, callback);
        }

        @Nullable
        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void joinOrLeaveGroup(int groupId, boolean join) { }

        @Override
        public void updateCardAtPosition(Card card, int position) { }
    };

    /**
     * Attached to each new skills passport adapter and re-attached in onResume; onPause removes
     * it.
     */
    private SkillsPassportAdapter.SkillsPassportAdapterListener skillsPassportListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {
        @Override
        public void onEditDisabled() {
            showNoInternetSnackBar();
        }

        @Override
        public void onEditItem(SkillsPassportItem item) {
        }

        @Override
        public void onOpenCredentialUrl(String url, String title) {
            BrowserNavigator.openBrowser(context, url, null, false, organizationId);
        }

        @Override
        public void onCardClicked() {
            ProfileNavigator.openSkillsPassport(context, profileUserId);
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }
    };
    /**
     * Opens the badge dialog first, then fills it. A badge without clc data is fetched through the
     * presenter; one with clc data is shown at once through showUserBadges.
     */
    private UserBadgeCustomAdapter.UserBadgeListener userBadgeListener = new UserBadgeCustomAdapter.UserBadgeListener() {
        @Override
        public void onBadgeSelected(UserBadges badge) {
            DialogBuilderUtil.showUserBadgeDialog(context, organizationId);
            // A null badge also takes this branch and is handed to the presenter unchanged.
            if (badge == null || badge.clc == null) {
                fetchBadgeCard(badge);
            } else {
                showUserBadges(badge);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        if (context instanceof PublicProfileListner) {
            listener = (PublicProfileListner) context;
        }

        if (listener != null) {
            // The profile id is taken from the host's getProfileUserId().
            profileUserId = listener.getProfileUserId();
            currentUser = listener.getUser();
            organization = listener.getOrganization();
            sessionManagerService = listener.getSessionManager();
        }

        // Falls back to 0 without a current user. The value is also handed to the base class and
        // used for every stored primary colour lookup, the action bar setup and the snack bar.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.public_profile_v3_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        ActionBar bar = ((AppCompatActivity) context).getSupportActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(mUpArrow);
        }

        ActionBarUtil.setupActionBar(context, mProfileToolbar, null, true, false, null, organizationId);
        // A single space leaves the collapsing layout with no visible title, because the name is
        // shown by the header and toolbar text views.
        mCollapsingToolbarLayout.setTitle(" ");
        // Registers onOffsetChanged so the collapsed toolbar and swipe refresh follow the app bar
        // position.
        mAppbarLayout.addOnOffsetChangedListener(this);
        return view;
    }

    /**
     * Injection must come first because the presenters, bus and analytics service are injected
     * fields. After it comes setView for each presenter, then static text, swipe refresh, profile
     * load, content sections and bottom sheet.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getComponent(PublicProfileComponent.class).inject(this);

        mPublicProfilePresenter.setView(this);
        mSkillsPassportPresenter.setView(this);
        mUserBadgePresenter.setView(this);
        mAssignmentPresenter.setView(this);

        setupStaticText();
        setupSwipeRefresh();
        loadProfileUser();
        setupContent();
        setupBottomSheet();
    }

    /**
     * Shows the empty view until a section has cards. Its message takes the first non-null of
     * firstName, lastName and name, then the generic user label; e.g. firstName null and lastName
     * "A" gives "A " followed by the no-smartcards text.
     */
    private void updateEmptyState() {
        if (mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(!hasContent ? View.VISIBLE : View.GONE);
        }

        if (mEmptyViewMessage1 != null && profileUser != null) {
            if (profileUser.firstName != null)
                mEmptyViewMessage1.setText(profileUser.firstName + " " + mHasNoCreatedAnySmartcards);
            else if (profileUser.lastName != null)
                mEmptyViewMessage1.setText(profileUser.lastName + " " + mHasNoCreatedAnySmartcards);
            else if (profileUser.name != null)
                mEmptyViewMessage1.setText(profileUser.name + " " + mHasNoCreatedAnySmartcards);
            else
                mEmptyViewMessage1.setText(mUserStr + " " + mHasNoCreatedAnySmartcards);
        }

    }

    /**
     * Tints the spinner with the organization's stored primary colour. Color.parseColor throws
     * IllegalArgumentException if the stored string is not a parsable colour.
     */
    private void setupSwipeRefresh() {
        if (mSwipeListLayout != null) {
            mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
            mSwipeListLayout.setOnRefreshListener(() -> refreshProfile());
        }
    }

    /**
     * Offline, it shows the snack bar and stops the spinner. Online, it forces isNetworkConnected
     * true so loadProfileUser calls the presenter directly; setupContent then recomputes the flag
     * from its own check and rebuilds the sections.
     */
    private void refreshProfile() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            hideRefresh();
        } else {
            isNetworkConnected = true;
            loadProfileUser();
            setupContent();
        }
    }

    /**
     * Sets the fixed labels and colours and hides the score, skills passport, badge and topics
     * empty views. The passport and badge sections reappear only when showItems or showBadge get
     * items.
     */
    private void setupStaticText() {
        mScoreLabel.setText(mScoreLabelText);
        mFollowerLabel.setText(mFollowerButtonText);
        mFollowingLabel.setText(mFollowingButtonText);
        mBadgeViewAll.setText(mViewAllStr);
        mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mBadgeHeaderTitle.setText(mBadgesHeaderStr);
        mSkillsPassportItemContainerCL.setVisibility(View.GONE);
        mBadgeItemContainerCL.setVisibility(View.GONE);
        mScoreValue.setVisibility(View.GONE);
        mScoreLabel.setVisibility(View.GONE);
        mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
        mEmptyViewMessage.setText(mNoSmartCardMessage);
    }

    /**
     * With a positive id and a known connection, the presenter loads straight away. Otherwise the
     * cached user is read first and bound on success, and the presenter load runs in both the
     * success and error cases. On the first call from onActivityCreated the flag is still false,
     * because setupContent runs later, so the cache path is taken. Without a session manager on
     * that path, nothing loads.
     */
    private void loadProfileUser() {
        if (mPublicProfilePresenter != null) {
            if (profileUserId > 0 && isNetworkConnected)
                mPublicProfilePresenter.loadUser(profileUserId);
            else if (sessionManagerService != null)
                sessionManagerService.getUser(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        mPublicProfilePresenter.loadUser(profileUserId);
                        bindUserProfile(user);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Not able to get User from cache ==>> " + error.getMessage());
                        }
                        mPublicProfilePresenter.loadUser(profileUserId);
                    }
                }, profileUserId);
        }
    }

    /**
     * True only when a profile is loaded and not suspended, it is not the signed-in user's own
     * profile (or no one is signed in), and UserPermissionUtil.canActOnUser returns false for this
     * pair.
     */
    private boolean canShowFollowControls() {
        return profileUser != null && !profileUser.isSuspended
                && (currentUser == null || profileUserId != currentUser.id)
                && !(UserPermissionUtil.canActOnUser(this.profileUser, this.currentUser));
    }

    /**
     * Always stops the refresh spinner, and a null user changes nothing else. Otherwise it
     * replaces profileUser, fills the header and toolbar copies of avatar, name and job title,
     * then sets the bio, follow controls, suspension notice, topics and counts.
     */
    private void bindUserProfile(User user) {
        hideRefresh();
        if (user != null) {
            profileUser = user;

            // The same medium image URL feeds both the header and the toolbar avatar with the flag
            // true; the cover banner is loaded with false.
            String profileImageUrl = ImageUtil.getUserMediumImageUrl(user);
            ImageUtil.getInstance().loadImage(getActivity(), profileImageUrl, mProfileImage, true);
            ImageUtil.getInstance().loadImage(getActivity(), profileImageUrl, mToolbarProfileImage, true);

            String profileBannerUrl = ImageUtil.getUserCoverImageUrl(user);
            ImageUtil.getInstance().loadImage(getActivity(), profileBannerUrl, mProfileBannerImage, false);

            if (user.profile != null && user.profile.jobTitle != null) {
                mToolbarProfileDesignation.setText(user.profile.jobTitle);
                mProfileDesignation.setText(user.profile.jobTitle);
                mToolbarProfileDesignation.setVisibility(View.VISIBLE);
                mProfileDesignation.setVisibility(View.VISIBLE);
            } else {
                mToolbarProfileDesignation.setVisibility(View.GONE);
                mProfileDesignation.setVisibility(View.GONE);
            }

            mProfileName.setText(user.name);
            mToolbarProfileName.setText(user.name);

            if (PresentationUtility.hasText(user.bio)) {
                mProfileBio.setVisibility(View.VISIBLE);
                mProfileBio.setText(user.bio);
            } else mProfileBio.setVisibility(View.GONE);

            // updateFollowButton runs before the views are made visible, so they appear already
            // showing the current following state.
            if (canShowFollowControls()) {
                updateFollowButton();
                mFollowUnfollowButtonTextView.setVisibility(View.VISIBLE);
                mToolbarFollowUnfollowImage.setVisibility(View.VISIBLE);
            } else {
                mFollowUnfollowButtonTextView.setVisibility(View.GONE);
                mToolbarFollowUnfollowImage.setVisibility(View.GONE);
            }
            // The suspended icon and message follow the bound user's flag on every bind, so a
            // later bind of an unsuspended user hides them again.
            mImageViewSuspendedIcon.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);
            mTextViewUserSuspended.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);

            // Sets current to 1 when the signed-in id equals the shown id and 0 otherwise,
            // including when no one is signed in.
            user.current = currentUser != null && currentUser.id == user.id ? 1 : 0;

            bindExpertTopics(user);

            // Counts come from the bound user; a suspended user with exactly zero in a count has
            // that count's group hidden.
            setFollowingCount(user.followingCount);
            setFollowerCount(user.followersCount);
        }
    }

    /**
     * Shows the topic row only when the organization's me-tab config makes "expertise" visible,
     * the user has a profile and at least one topic; every other case hides both title and list. A
     * new horizontal adapter is built on each bind.
     */
    private void bindExpertTopics(User user) {
        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise") && user.profile != null) {
            if (user.profile.expertTopics != null && user.profile.expertTopics.size() > 0) {
                mExpertTopicsTV.setText(mLearningSkillsStr);
                mExpertTopicsTV.setVisibility(View.VISIBLE);
                mExpertTopicsRV.setVisibility(View.VISIBLE);

                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mExpertTopicsRV.setLayoutManager(layoutManager);
                UserLearningTopicsAdapter userLearningTopicsAdapter = new UserLearningTopicsAdapter(context, new ArrayList<>());
                userLearningTopicsAdapter.addTopics(user.profile.expertTopics);
                mExpertTopicsRV.setAdapter(userLearningTopicsAdapter);
            } else {
                mExpertTopicsRV.setVisibility(View.GONE);
                mExpertTopicsTV.setVisibility(View.GONE);
            }
        } else {
            mExpertTopicsRV.setVisibility(View.GONE);
            mExpertTopicsTV.setVisibility(View.GONE);
        }
    }

    /**
     * A negative count leaves the old text in place, but visibility is still updated. The group
     * hides only for a suspended profile with exactly zero following: suspended with 0 hides it,
     * suspended with 3 or not suspended shows it.
     */
    public void setFollowingCount(int updatedFollowingCount) {
        if (mFollowingValue != null && updatedFollowingCount >= 0) {
            mFollowingValue.setText(String.valueOf(updatedFollowingCount));
        }
        mFollowingViewContainer.setVisibility(profileUser != null && profileUser.isSuspended &&
                updatedFollowingCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rules as setFollowingCount, applied to followers; updateFollowerCount also calls this
     * after each successful follow toggle.
     */
    public void setFollowerCount(int updatedFollowerCount) {
        if (mFollowerValue != null && updatedFollowerCount >= 0) {
            mFollowerValue.setText(String.valueOf(updatedFollowerCount));
        }
        mFollowerViewContainer.setVisibility(profileUser != null && profileUser.isSuspended &&
                updatedFollowerCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads connectivity once, then builds a fresh adapter and reloads every section. It runs at
     * start and on each refresh, so cards from an earlier load go away with the old adapter.
     */
    private void setupContent() {
        isNetworkConnected = SystemUtil.isInternetAvailable(context);
        setupContentAdapter();
        loadContentSections();
    }

    /**
     * Nested scrolling is turned off so the list scrolls together with its parent layout. The
     * adapter starts with an empty list and gets the click and mini-card listeners before
     * loadContentSections fills it.
     */
    private void setupContentAdapter() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentCardListView.setLayoutManager(layoutManager);
        mContentCardListView.setNestedScrollingEnabled(false);
        contentAdapter = new ProfileContentAdapter(getActivity(), mContentCardListView, new ArrayList<MeTabContentList>(),
                "public_profile_page", currentUser);
        contentAdapter.setOnItemClickListener(contentItemClickListener);
        contentAdapter.setMiniCardListener(miniCardListener);
        mContentCardListView.setAdapter(contentAdapter);

        PresentationUtility.setEdgeGlowColor(mContentCardListView, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    }

    /**
     * Adds four loading placeholders in a fixed order (smartbite, pathways, videos, journey) so
     * the adapter shows a pending row for each before any data arrives. It then requests each
     * section's data; any exception is only logged when logging is enabled.
     */
    private void loadContentSections() {
        try {
            contentSections = new ArrayList<>();
            addSectionPlaceholder(contentSections, "smartbite");
            addSectionPlaceholder(contentSections, "pathways");
            addSectionPlaceholder(contentSections, "videos");
            addSectionPlaceholder(contentSections, "journey");

            if (contentAdapter != null)
                contentAdapter.addContentLists(contentSections);

            loadSubSections();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught on showProgressOnSections method ==>> " + ex.getMessage());
            }
        }

    }

    /**
     * Every request needs a current user. Content lists use currentUser.id, while skills passport
     * and badges use currentUser.uid. The skills passport is requested only when the organization
     * enables it, and badges are requested with the fixed page of 10 from offset 0.
     */
    private void loadSubSections() {
        try {
            if (mPublicProfilePresenter != null && currentUser != null)
                mPublicProfilePresenter.loadContentList(contentSections,
                        profileUserId, currentUser.id, isNetworkConnected);

            if (currentUser != null) {

                if (mSkillsPassportPresenter != null && organization != null && organization.isEnableSkillPassport)
                    mSkillsPassportPresenter.loadSkillsPassport(currentUser.uid, profileUserId, isNetworkConnected);

                if (mUserBadgePresenter != null) {
                    mUserBadgePresenter.fetchUserBadges(profileUserId, currentUser.uid,
                            badgeLimit, badgeOffset, isNetworkConnected);
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while loading profile sub section Item ==>> " + e.getMessage());
            }
        }
    }

    /**
     * isLoading true marks the row as pending; showInsightAction later updates or removes the
     * section with the same type.
     */
    private void addSectionPlaceholder(List<MeTabContentList> list, String sectionType) {
        MeTabContentList content = new MeTabContentList();
        content.type = sectionType;
        content.isLoading = true;
        list.add(content);
    }

    @OnClick({R.id.follow_button_text_view, R.id.toolbar_follow_unfollow_icon})
    public void onClickFollowBtn() {
        toggleFollowUser();
    }

    @OnClick(R.id.profile_back_icon)
    public void onClickProfileBackBtn() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @OnClick(R.id.badge_view_all)
    public void onClickBadgeViewAll() {
        // Passes profileUser as it is, which is null if tapped before the profile loads.
        BaseNavigator.navigateToPathwayBadges(context, profileUser);
    }

    @OnClick(R.id.skills_passport_view_all)
    public void onClickSkillsPassportViewAll() {
        // Uses the profile id rather than profileUser, so it works before the profile has loaded.
        ProfileNavigator.openSkillsPassport(context, profileUserId);
    }

    /**
     * Tolerates a null view, so callbacks arriving after the views are unbound do not throw here.
     */
    private void setViewEnabled(View view, boolean value) {
        if (view != null) view.setEnabled(value);
    }

    /**
     * Adds followSubscription to the composite; the request is unsubscribed only when onDestroy
     * clears it.
     */
    private void unsubscribeFollow() {
        if (subscriptions != null && followSubscription != null) {
            subscriptions.add(followSubscription);
        }
    }

    /**
     * Offline, it only shows the snack bar. Otherwise both follow views are disabled and the
     * request is sent with the current following flag, run on the io scheduler and observed on the
     * main thread. Success flips following, moves the follower count by one, redraws the button,
     * posts FollowUnFollowUserEvent and logs analytics; failure only re-enables the views. Nothing
     * is sent without both users and the presenter.
     */
    private void toggleFollowUser() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
        } else if (currentUser != null && profileUser != null && mPublicProfilePresenter != null) {
            setViewEnabled(mToolbarFollowUnfollowImage, false);
            setViewEnabled(mFollowUnfollowButtonTextView, false);
            followSubscription = mPublicProfilePresenter
                    .toggleFollow(
                            profileUserId,
                            currentUser.uid,
                            EdPresentationConstant.ScreenType.peopleFollowing,
                            profileUser.following)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult success) {
                            // If profileUser is null when the response arrives, nothing is updated
                            // and both follow views stay disabled.
                            if (profileUser != null) {
                                setViewEnabled(mToolbarFollowUnfollowImage, true);
                                setViewEnabled(mFollowUnfollowButtonTextView, true);
                                // The flag flips only after success, so the request carried the
                                // old state: e.g. false is sent, becomes true here, and
                                // followersCount rises by one.
                                profileUser.following = !profileUser.following;
                                updateFollowerCount(profileUser);
                                updateFollowButton();
                                FollowUnFollowUserEvent followUnFollowUserEvent = new FollowUnFollowUserEvent();
                                followUnFollowUserEvent.user = profileUser;
                                EventBus.getDefault().post(followUnFollowUserEvent);
                                trackFollowEvent(profileUser.following, profileUserId);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e(" executeFollowUnFollowUserRequest Failed: " + error);
                            }
                            setViewEnabled(mToolbarFollowUnfollowImage, true);
                            setViewEnabled(mFollowUnfollowButtonTextView, true);
                        }
                    });
            // Runs right after subscribe, so the composite holds each follow request made.
            unsubscribeFollow();
        }
    }

    @Override
    public void showUserProfile(User user) {
        mPublicProfilePresenter.hideLoading();
        bindUserProfile(user);
    }

    @Override
    public void showInsightAction(Insight insight, String cardType) {
        MeTabContentList contentList = new MeTabContentList();
        contentList.type = cardType;
        if (insight != null && insight.cardList != null && insight.cardList.size() > 0) {
            hasContent = true;
            contentList.cardList = insight.cardList;
            if (contentAdapter != null) {
                contentAdapter.updateContentList(contentList);
            }
        } else {
            // Removes from the adapter's own list and notifies only that position, so the list and
            // the view stay in step. The loop stops at the first match, so only one row is
            // removed.
            List<MeTabContentList> contentLists = contentAdapter.getContentLists();
            int position = 0;
            for (MeTabContentList mContentList : contentLists) {
                if (contentList.type.equalsIgnoreCase(mContentList.type)) {
                    contentLists.remove(position);
                    contentAdapter.notifyItemRemoved(position);
                    break;
                }
                position++;
            }
        }

        updateEmptyState();
    }

    @Override
    public void showEmptyState() {
        hideRefresh();
    }

    @Override
    public void updateCard(Card card, boolean isPromoted) {
        card.isOfficial = isPromoted;
        postCardUpdateEvent(card, isPromoted ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isPromoted ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    /**
     * A null card posts nothing.
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = updateState;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Called after following has been flipped, so true means a follow was just made: e.g. 5
     * followers becomes 6 after a follow and 4 after an unfollow.
     */
    private void updateFollowerCount(User user) {
        if (user.following) {
            user.followersCount = user.followersCount + 1;
        } else {
            user.followersCount = user.followersCount - 1;
        }
        setFollowerCount(user.followersCount);
    }

    /**
     * Both states use the same selected background. Following sets the following label, then makes
     * the text black; not following sets the follow label tinted for the current user with white
     * text. The toolbar icon also swaps drawables. A null profileUser or view throws
     * NullPointerException, which is caught and logged when logging is on.
     */
    public void updateFollowButton() {
        try {
            if (profileUser.following) {
                mFollowUnfollowButtonTextView.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.feed_card_button_selected));

                PresentationUtility.setLabelWithColor(context, mFollowUnfollowButtonTextView, mFollowingButtonText,
                        Color.WHITE);
                mFollowUnfollowButtonTextView.setTextColor(Color.BLACK);

            } else {
                mFollowUnfollowButtonTextView.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.feed_card_button_selected));

                PresentationUtility.setTintedLabel(context, mFollowUnfollowButtonTextView, mFollowButtonText,
                        currentUser);
                mFollowUnfollowButtonTextView.setTextColor(Color.WHITE);
            }

            mToolbarFollowUnfollowImage.setBackgroundDrawable(profileUser.following ?
                    mUserFollowingButtonDrawable : mUserFollowButtonDrawable);
        } catch (NullPointerException ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + ex.getMessage());
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mSwipeListLayout != null) {
            mSwipeListLayout.setEnabled(verticalOffset == 0);
            setViewEnabled(mSwipeListLayout, verticalOffset == 0);
            mProfileToolbar.setVisibility(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0 ?
                    View.VISIBLE : View.GONE);

            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                // The same rules as bindUserProfile are checked before the toolbar follow icon is
                // shown on collapse.
                if (canShowFollowControls())
                    mToolbarFollowUnfollowImage.setVisibility(View.VISIBLE);
                mToolbarProfileName.setVisibility(View.VISIBLE);
                mToolbarProfileImage.setVisibility(View.VISIBLE);
                mUpArrow.setColorFilter(mColorBlack, PorterDuff.Mode.SRC_ATOP);
            } else {
                mToolbarFollowUnfollowImage.setVisibility(View.GONE);
                mToolbarProfileName.setVisibility(View.GONE);
                mToolbarProfileImage.setVisibility(View.GONE);
                mUpArrow.setColorFilter(mColorWhite, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Does nothing unless the spinner is running, so it can be called on every load result.
     */
    void hideRefresh() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing())
            mSwipeListLayout.setRefreshing(false);
    }

    /**
     * Returns the presenter's Single for bookmarking with the type "Card". The caller gets the
     * Single itself, not its result.
     */
    public Single toggleBookmark(Card card, boolean isLike) {
        return mPublicProfilePresenter.toggleBookmark(card.id, "Card", isLike);
    }

    /**
     * Forwards to the presenter; updateCard(card, isPromoted) is the view method that posts and
     * reports a promotion change.
     */
    public void promoteCard(Card card) {
        mPublicProfilePresenter.promoteCard(card);
    }

    public void unpromoteCard(Card card) {
        mPublicProfilePresenter.unpromoteCard(card);
    }

    /**
     * Delegates to the injected mark-as-complete presenter.
     */
    public void markCardIncomplete(Card card) {
        mMarkAsCompletePresenter.markCardIncomplete(card);
    }

    /**
     * Finds the media child fragment in this fragment's layout. Only if it is present does it wire
     * the bottom-sheet behaviour, the author id and both listeners; otherwise bottomSheetBehavior
     * stays null. Any exception is logged, not rethrown.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaBottomSheetFragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaBottomSheetFragment.setAuthorId(profileUserId);
                mediaBottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {

                    @Override
                    public void onSlide(float slideOffset) { }

                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(this::expandBottomSheet, 10);
                        }
                    }

                    private void expandBottomSheet() {
                        if (bottomSheetBehavior != null)
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
                        return sessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return currentUser;
                    }
                });


                // Mirrors the sheet's expanded and collapsed states into isBottomSheetExpanded;
                // dragging leaves the flag unchanged.
                mediaBottomSheetFragment.setExpandCollapseListener(
                        new MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener() {
                            @Override
                            public void onExpanded() {
                                isBottomSheetExpanded = true;
                            }

                            @Override
                            public void onCollapsed() {
                                isBottomSheetExpanded = false;
                            }

                            @Override
                            public void onDragging() {

                            }
                        });
            }

        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of PublicProfileV3Fragment : " + ex.getMessage());
            }
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, while the
     * fragment is registered between onStart and onDestroy. The adapter redraws the given card.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && updateCardEvent.card != null && contentAdapter != null) {
            contentAdapter.updateCard(updateCardEvent.card);
        }
    }

    /**
     * Every section is scanned because the same card may appear in more than one. Ids are compared
     * ignoring case. A card matching currentCardId takes that state even if it also matches
     * previousCardId. All matches get their mediaState set, but only the last match of each id is
     * passed to updateCard.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        try {
            if (mediaCardEvent != null && contentAdapter != null) {
                List<MeTabContentList> contentLists = contentAdapter.getContentLists();
                if (contentLists != null && contentLists.size() > 0) {
                    Card currentCard = null;
                    Card endedCard = null;
                    for (MeTabContentList meTabContentList : contentLists) {
                        if (meTabContentList != null && meTabContentList.cardList != null
                                && meTabContentList.cardList.size() > 0) {
                            for (Card card : meTabContentList.cardList) {
                                if (card != null) {
                                    if (mediaCardEvent.currentCardId != null
                                            && mediaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                        currentCard = card;
                                        // mediaState is written into the card object held by the
                                        // adapter's own list, so the state is already set before
                                        // updateCard redraws it.
                                        currentCard.mediaState = mediaCardEvent.mediaState;
                                    } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                        card.mediaState = Media.MediaState.ENDED;
                                        endedCard = card;
                                    }
                                }
                            }
                        }
                    }

                    // The ended card is redrawn before the current one, so when both ids are
                    // present the current card's update is applied last.
                    if (endedCard != null)
                        contentAdapter.updateCard(endedCard);

                    if (currentCard != null)
                        contentAdapter.updateCard(currentCard);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside PublicProfile v3 Fragment in MediaCardEvent : " + ex.getMessage());
            }
        }

    }

    /**
     * Shows the snack bar on the coordinator layout; used by refresh, follow toggling and the
     * skills passport listener.
     */
    public void showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    /**
     * Logs only when the host returns parameters that have a page class. It copies the
     * where-fields into a new object and replaces the page class "edcasterlista" (any case) with
     * "edcasterdetaila_2". It then adds the profile id, the influencer value and whether this was
     * a follow.
     */
    private void trackFollowEvent(boolean isFollow, int profileUserID) {
        if (listener != null) {
            AmplitudeEventParameters amplitudeEventParameters = listener.getAmplitudeEventParameters();
            if (amplitudeEventParameters != null && amplitudeEventParameters.wherePageClass != null) {
                AmplitudeEventParameters params = new AmplitudeEventParameters();
                params.wherePageClass = amplitudeEventParameters.wherePageClass;
                params.whereId = amplitudeEventParameters.whereId;
                params.whereSubClass = amplitudeEventParameters.whereSubClass;
                if (amplitudeEventParameters.wherePageClass != null
                        && amplitudeEventParameters.wherePageClass.equalsIgnoreCase("edcasterlista")) {
                    params.wherePageClass = "edcasterdetaila_2";
                }
                params.objectId = profileUserID;
                params.objectInfluencer = amplitudeEventParameters.objectInfluencer;
                params.isFollowRequest = isFollow;

                AmplitudeUtil.logFollowUnfollowUser(params);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (skillsPassportAdapter != null) {
            skillsPassportAdapter.setListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skillsPassportAdapter != null) {
            skillsPassportAdapter.setListener(skillsPassportListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPublicProfilePresenter != null) {
            mPublicProfilePresenter.unsubscribe();
        }

        if (mSkillsPassportPresenter != null) {
            mSkillsPassportPresenter.unsubscribe();
        }

        if (mUserBadgePresenter != null) {
            mUserBadgePresenter.unsubscribe();
        }

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.onDestroy();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void showItems(List<SkillsPassportItem> list) {
        if (list != null && list.size() > 0) {
            setupSkillsPassportList();
            if (skillsPassportAdapter != null) {
                skillsPassportAdapter.replaceItems(list);
                String title = mSkillsPassportHeaderStr + (skillsPassportAdapter != null ? " (" + skillsPassportAdapter.getItemCount() + ")" : "");
                mSkillsPassportHeaderTitle.setText(title);
            }
            mSkillsPassportItemContainerCL.setVisibility(View.VISIBLE);
            mSkillsPassportProgressBar.setVisibility(View.GONE);
        } else {
            mSkillsPassportItemContainerCL.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter's second argument is true only when the signed-in user's id equals the shown
     * profile id.
     */
    private void setupSkillsPassportList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSkillsPassportListRV.setLayoutManager(layoutManager);
        mSkillsPassportListRV.setNestedScrollingEnabled(false);

        skillsPassportAdapter = new SkillsPassportAdapter(context,
                currentUser != null && currentUser.id == profileUserId);
        skillsPassportAdapter.setListener(skillsPassportListener);
        mSkillsPassportListRV.setAdapter(skillsPassportAdapter);

        mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
        mSkillsPassportViewAll.setText(mViewAllStr);
        mSkillsPassportViewAll.setVisibility(View.VISIBLE);
        mSkillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    }

    @Override
    public void showBadge(Badge badge) {
        if (badge != null && badge.userBadgesList.size() > 0) {
            setupBadgeList();
            if (userBadgeAdapter != null) {
                userBadgeAdapter.setBadges(badge.userBadgesList);
                String text = mBadgesHeaderStr + (badge.totalCount > 0 ? " (" + badge.totalCount + ")" : "");
                mBadgeHeaderTitle.setText(text);
            }
            mBadgeItemContainerCL.setVisibility(View.VISIBLE);
            mBadgeProgressBar.setVisibility(View.GONE);
        } else {
            mBadgeItemContainerCL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserBadges(UserBadges badges) {
        if (badges != null) {
            DialogBuilderUtil.setUserBadgeDialogValues(context, badges, new UserBadgeCustomDialogListener() {
                @Override
                public void onCardSelected(Card card) {
                    CardNavigator.openCard(context, card, "from_pathway_badge_list", currentUser, null, sessionManagerService);
                }

                @Override
                public void onTextSelected(String title) { }
            }, profileUser, currentUser, organizationId);
        }
    }

    private void fetchBadgeCard(UserBadges badge) {
        mUserBadgePresenter.fetchCard(badge);
    }

    /**
     * A new adapter with the badge listener attached is created on each showBadge call that has
     * badges, and the header and view-all link are set before showBadge writes the count.
     */
    private void setupBadgeList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mBadgeListRV.setLayoutManager(layoutManager);
        mBadgeListRV.setNestedScrollingEnabled(false);
        userBadgeAdapter = new UserBadgeCustomAdapter(context, new ArrayList<>());
        userBadgeAdapter.setListener(userBadgeListener);
        mBadgeListRV.setAdapter(userBadgeAdapter);
        mBadgeHeaderTitle.setText(mBadgesHeaderStr);
        mBadgeViewAll.setText(mViewAllStr);
        mBadgeViewAll.setVisibility(View.VISIBLE);
        mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    }

    /**
     * Public; does nothing when no media sheet was found in setupBottomSheet.
     */
    public void collapseBottomSheet() {
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Sends uid 0 when no one is signed in; nothing is sent without the presenter.
     */
    public void requestDismissAssignment(Card card) {
        if (mAssignmentPresenter != null)
            mAssignmentPresenter.dismissAssignment(card, currentUser != null ? currentUser.uid : 0, context);
    }

    @Override
    public void showCard(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }
}
