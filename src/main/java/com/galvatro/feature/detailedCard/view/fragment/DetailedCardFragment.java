/*
 * Each page is built by newInstance. onCreate reads the arguments and, when the host implements
 * DetailCardCallback, the session, user and organization; onCreateView binds the layout and parses
 * the organization's theme color. Injection happens in onActivityCreated, which makes the page
 * both views of DetailedCardPresenter, draws the card with bindCard and, when online, asks for a
 * fresh copy and the first page of comments. Presenter results come back through the
 * DetailedCardView and CardCommentView methods, which update the card field and redraw. Changes
 * made here are posted as UpdateCardEvent, and changes from elsewhere arrive through
 * onEventMainThread while the page is started. A static counter tracks which page last prepared
 * media in ExoPlayerManager.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.feature.curate.event.UpdateCurateChannelListEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.detailedCard.DetailCardData;
import com.galvatro.feature.detailedCard.di.components.DetailedCardComponent;
import com.galvatro.feature.detailedCard.interfaces.DetailCardCallback;
import com.galvatro.feature.detailedCard.presenter.DetailedCardPresenter;
import com.galvatro.feature.detailedCard.view.DetailedCardView;
import com.galvatro.feature.detailedCard.view.VoterViewAdapter;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.media.controller.ExoPlayerManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

/**
 * One page of the detailed card screen. It shows the card the pager hands it (title, media,
 * author, rating, channels, VILT details), its likes and comments, and the actions on it:
 * like, bookmark, comment, rate, mark as complete, vote in a poll, register for a VILT, and
 * publish or reject it while curating a channel. The host activity must implement
 * DetailCardCallback and hold a DetailedCardComponent.
 */
public class DetailedCardFragment extends LoadDataFragment implements DetailedCardView, CardCommentView {

    /**
     * Bundle keys that newInstance writes and onCreate reads back. A key changed on one side only
     * leaves position 0 and a null source and card.
     */
    private static final String ARG_POSITION = "detailed_card_position";
    private static final String ARG_SOURCE = "detailed_card_source";
    private static final String ARG_CARD = "detailed_card_card";
    /**
     * Comments are requested in pages of this size; showComments also keeps the load-previous link
     * visible whenever a page comes back with at least this many entries.
     */
    private static final int COMMENT_PAGE_SIZE = 10;
    /**
     * Forward and rewind move the audio by ten seconds, clamped to the track in
     * onControllerForward and onControllerRewind.
     */
    private static final long SEEK_STEP_MS = 10000L;

    /**
     * Set by getComponent(...).inject(this) in onActivityCreated, so it is null before then;
     * setUserVisibleHint, the mark-complete listener, loadComments and the mention watcher check
     * for that.
     */
    @Inject
    DetailedCardPresenter mDetailedCardPresenter;

    /**
     * Subscribing and unsubscribing go through this injected bus in onStart and onStop; the events
     * this page posts go through EventBus.getDefault().
     */
    @Inject
    EventBus mEventBus;

    /**
     * The view fields below are set by ButterKnife.bind in onCreateView and cleared by
     * unbinder.unbind in onDestroyView. Presenter callbacks that can arrive outside that window
     * check a view for null first for this reason.
     */
    CoordinatorLayout mCoordinatorLayout;
    ConstraintLayout mLayoutMediaBottomSheet;
    ConstraintLayout mCommentsContainer;
    LinearLayout mMainContainer;
    LockableNestedScrollView mNestedScrollLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ConstraintLayout mCardTitleDescriptionContainer;
    AppCompatTextView mCardTitleTV;
    AppCompatTextView mCardDescriptionTV;
    AppCompatTextView mDetailCardViewCountTV;
    LinearLayout mDetailCardVideoParentView;
    AppCompatImageView mDetailCardVideoBlurThumbnailIV;
    AppCompatImageView mDetailCardVideoThumbnailIV;
    AppCompatImageView mDetailCardVideoPlayIconIV;
    ProgressBar mVideoLoadingProgressBar;
    AppCompatTextView mDetailCardVideoScheduleTimeLabelTV;
    CardView mDetailCardArticleParentContainer;
    AppCompatImageView mDetailCardArticleThumbnailIV;
    AppCompatImageView mDetailCardArticleThumbnailBlurImage;
    LinearLayout mDetailCardArticleContainer;
    AppCompatTextView mDetailCardArticleImageTitleTV;
    AppCompatTextView mDetailCardArticleImageDescriptionTV;
    AppCompatTextView mDetailCardArticleSourceNameTV;
    ConstraintLayout mDetailCardArticleImageContainer;
    LinearLayout mDetailCardPollMainContainer;
    ConstraintLayout mDetailCardFileTypeContainer;
    AppCompatImageView mDetailCardFileTypeImageView;
    AppCompatTextView mDetailCardFileTypeNameTv;
    AppCompatTextView mDetailCardFileSizeTv;
    RecyclerView mDetailCardPollQuizFileOptionRecyclerView;
    AppCompatButton mSubmitAnswerBtn;
    AppCompatTextView mMarkAsCompleteBtn;
    AppCompatButton mBtnAudioPlay;
    AppCompatTextView mTvCurrentTime;
    AppCompatTextView mTvRemainingTime;
    AppCompatTextView mTvPlayBackSpeed;
    AppCompatImageView mIvControllerPlay;
    SeekBar mSbAudioProgress;
    Group mGroupAudioController;
    ConstraintLayout mChannelContainer;
    RelativeLayout mLayoutCardAuthorSectionContainer;
    AppCompatTextView mChannelLableTV;
    LinearLayout mChannelLayout;
    SimpleRatingBar mRatingBar;
    AppCompatTextView mContentLevelTV;
    AppCompatTextView mCardRatingCountLabelTV;
    ConstraintLayout mAuthorIconContainerView;
    AppCompatImageView mCardAuthorIcon;
    AppCompatTextView mCardAuthorName;
    AppCompatImageView authorDrawableIcon;
    AppCompatImageView mBlinkerIconIV;
    AppCompatTextView authorIconText;
    AppCompatTextView mCardAuthorHandler;
    AppCompatImageView mSuspendedIcon;
    View mCardActionProgressDialogView;
    ProgressBar mLoadPreviousProgressBar;
    RecyclerView mCommentListRV;
    MaxHeightControlRecyclerView mUserSuggestionRV;
    ConstraintLayout mNoCommentContainer;
    Group mCommentBodyContainer;
    AppCompatTextView mCommentCountTV;
    ConstraintLayout mCommentPostContainerMainLayout;
    AppCompatButton mFloatingAddCardButton;
    AppCompatAutoCompleteTextView mPostComment;
    AppCompatTextView mNoCommentMessageTV;
    AppCompatTextView mTvNoCommentSubText;
    AppCompatTextView mLoadPreviousCommentTV;
    AppCompatTextView mPostButton;
    RelativeLayout mEmptyViewContainer;
    AppCompatImageView mEmptyIcon;
    AppCompatTextView mEmptyViewMessage;
    RecyclerView mVoterViewContainerRV;
    AppCompatTextView mVoterLikeCountTextView;
    AppCompatTextView mVoterCommentCountTextView;
    AppCompatImageView mFooterLikeBtnImageView;
    AppCompatImageView mFooterCommentBtnImageView;
    AppCompatImageView mFooterBookmarkBtnImageView;
    AppCompatTextView mEmptyVotersListMsgTV;
    ConstraintLayout mFooterContainerLayout;
    ConstraintLayout mCommentBoxLayout;
    AppCompatImageView mCloseCommentBoxIcon;
    ConstraintLayout mClCardDurationPrice;
    AppCompatTextView mTvCardDuration;
    AppCompatTextView mTvCardPrice;
    AppCompatTextView mTvCardPriceLabel;
    View mCurateContentBottomView;
    AppCompatButton mCurateCardPublishBtn;
    AppCompatButton mCurateCardRejectBtn;
    LottieAnimationView mCreatePostLottieAnimationView;
    AppCompatTextView mCreatePostMessageView;
    AppCompatTextView mCreatePostSecondaryActionBtn;
    AppCompatTextView mCreatePostPrimaryActionBtn;
    AppCompatTextView mTagsLabelTV;
    ReadMoreTextView mTvCardTags;
    RelativeLayout mLoaderLoaderLayout;
    ProgressBar mLoader;
    AppCompatButton mBuyWithSkillsButton;
    AppCompatTextView mBuySkillCoinsCardTitle;
    AppCompatTextView mPriceInSkillCoins;
    ProgressBar mPaymentProgressBar;
    ConstraintLayout mMiniCardBuySkillCoinsViewContainer;
    PlayerView mVideoPlayerView;
    ConstraintLayout mVILTMainContainer;
    AppCompatTextView mVILTCardTitleLabel;
    CardView mVILTCardBannerCardView;
    AppCompatImageView mVILTCardBannerImageView;
    AppCompatImageView mVILTCardBannerBlurImageView;
    AppCompatTextView mVILTStartEndDateLabel;
    AppCompatTextView mVILTStartEndTimeLabel;
    AppCompatTextView mVILTMeetingDescriptionLabel;
    AppCompatButton mVILTRegisterBtn;
    ConstraintLayout mVILTRegistrationReguestContainer;
    AppCompatTextView mMeetingUrlLabel;
    AppCompatTextView mAttendeesCountImage;
    AppCompatTextView mAttendeesCountLabel;
    View mAttendeesDivider;
    AppCompatTextView mViewChannelCountImage;
    AppCompatTextView mChannelCountLabel;
    View mChannelCountDivider;
    AppCompatTextView mViewTeamCountImage;
    AppCompatTextView mTeamCountLabel;
    ConstraintLayout mMarkAsCompleteRequestingContainer;
    ProgressBar mMarkAsCompleteRequestingProgressBar;
    AppCompatTextView mMarkAsCompleteRequestingLabelTv;
    int mColorLightGray;
    int mStatusBarColor;
    int mDisableColor;
    int mHintColor;
    int mWhiteColor;
    int mRedColor;
    int mGreenColor;
    int mStarGolderColor;
    int mCeruLeansBlueColor;
    int mColorBlack;
    int mBorderColor;
    int mAudioThumbnailDefaultColor;
    int mLightBlue;
    int mLightGrey;
    int mAudioDefaultThumbnailPadding;
    int mTab50Margin;
    int mPlayerViewHeightInPortraitMode;
    Drawable mTickDrawable;
    Drawable mWhiteTickDrawable;
    Drawable mCardCompletedDrawable;
    Drawable mMarkAsCompleteDrawable;
    Drawable mLockDrawable;
    Drawable mBookmarkBlackDrawable;
    Drawable mBookmarkedDrawable;
    Drawable mDisableStateDrawable;
    Drawable mThreeDotMenuDrawable;
    Drawable mFullScreenIcon;
    Drawable mFullScreenExitIcon;
    Drawable mRegistrationButtonFilledBg;
    Drawable mRegistrationButtonWithCornerBg;
    Drawable mECLLogoDefaultDrawable;
    Drawable mScheduleStreamDrawable;
    Drawable mLiveAndPastStreamDrawable;
    Drawable mBackArrowDrawable;
    Drawable mDrawableLike;
    Drawable mDrawableLikeFilled;
    Drawable mCurateCardPublishBtnDrawable;
    Drawable mVideoPlaceholderDrawable;
    Drawable mSmartCardUnSelectedBackground;
    Drawable mRightTickWhiteIcon;
    Drawable mPlusBlueIcon;
    /**
     * mInteger100 is the scale for audio seek-bar progress and poll percentages; mInteger_14 is
     * the text size, in dp, of the like and comment count labels.
     */
    int mInteger100;
    int mInteger40;
    int mInteger_14;
    String mNoCommentMessage;
    String mLoadPreviousCommentMessage;
    String mChannelLabel;
    String mViewsString;
    String mCommentStaticText;
    String mPostEmptyMessage;
    String mDeletedCommentCardSuccessfully;
    String mDeleteErrorMessage;
    String mWriteComment;
    String mPostStr;
    String mVideoStreamErrorMessage;
    String mFileStackFileTypeNotSupportedMessage;
    String mMarkAsCompleteLabel;
    String mMarkedAsCompleteSuccessMessage;
    String mMarkedAsInCompleteSuccessMessage;
    String mMarkedAsCompleteFailureMessage;
    String mMarkedAsInCompleteFailureMessage;
    String mCardRatingSuccessLabel;
    String mCardRatingErrorLabel;
    String mCompletedLabel;
    String mRightArrowSymbol;
    String mAssignCompleteText;
    String mBookmarkSmartCardMessage;
    String mUnBookmarkSmartCardMessage;
    String mYouGotItRightLabel;
    String mLeapAheadLabel;
    String mYouBeingLeapToTheCardInThisPathwayLabel;
    String mLockDescriptionLabel;
    String mGoBackLabel;
    String mCreateForumPostfailedToUploadImage;
    String mAnswerLabel;
    String mVoteLabel;
    String mRetryAnswerLabel;
    String mScheduledUpcomingStreamText;
    String mScheduledUpcomingStreamAtText;
    String mUserScheduledUpcomingStreamAtText;
    String mScheduledStreamNowText;
    String mDeletedCardSuccessfully;
    String mCancelButton;
    String mOk;
    String mStreamerIsRunningLateMessage;
    String mStreamerIsRunningLateMessageForCreator;
    String mLikeLabel;
    String mCommentLabel;
    String mCommentTotalLabel;
    String mCommentsTotalLabel;
    String mText1X;
    String mText1_2_5_x;
    String mText_1_5_X;
    String mDefualtTimeIndicator;
    String mMinusString;
    String mDurationText;
    String mPlayNowText;
    String mNowPlayingText;
    String mContinuePlayingText;
    String mBytes;
    String mKB;
    String mMB;
    String mGB;
    String mScreenLabelAdd;
    String mPublishContentMsg;
    String mRejectedContentMsg;
    String mFailedToPublishErrorMsg;
    String mFailedToRejectErrorMsg;
    String mRejectBtnLabel;
    String mPublishBtnLabel;
    String mOkayStr;
    String mCancelLabelStr;
    String mUnBookmarkText;
    String mCancelLabel;
    String mYesLabel;
    String mNoLabel;
    String mUnbookmarkConfirmLabel;
    String mBookMarkSmartCardLabel;
    String mUnBookMarkSmartCardLabel;
    String mRetryLabelStr;
    String mViewPostStr;
    String mCreateLabelText;
    String mEditLabelText;
    String mSharingLabelStr;
    String mAssignText;
    String mCardAssignSuccessMessage;
    String mCardAssignFailureMessage;
    String mCardSharedSuccessfullyMessage;
    String mCardSharedFailureMessage;
    String mPostCreatedSuccessLabel;
    String mPostUpdatedSuccessLabel;
    String mPostCreatedFailedLabel;
    String mPostUpdatedFailedLabel;
    String mCardRatingCountLabel;
    String mPrivateDataStr;
    String mBeTheFirstOneToLikeAndComment;
    String mBeTheFirstOneToLike;
    String mBeTheFirstOneToComment;
    String mCardSuccessfullyPromoted;
    String mCardSuccessfullyUnPromoted;
    String mCardDetailNotFoundLabel;
    String mBookmarkFailureMessage;
    String mBookmarkText;
    String mAudioErrorMessage;
    String mSomeThingWentWrong;
    String mCardPaymentTitle;
    String mCardPaymentMessage;
    String mDismissLabel;
    String mContentDoesNotExist;
    String mUnAuthorisedContentMsg;
    String mSorryLabel;
    String mPleaseNoteStr;
    String mMarkAsIncompleteMessageStr;
    String mConfirmStr;
    String mDateTimeBinderFormat;
    String mRegisterLabel;
    String mRegisteredLabel;
    String mRegisteredToGetDetailsLabel;
    String mPendingApproval;
    String mDeniedLabel;
    String mAccessDeniedLabel;
    String mPendingApprovalToastMessage;
    String mRegistrationSuccessToastMessage;
    String mUnRegistrationSuccessToastMessage;
    String mCancelRegistrationMsg;
    String mUnRegisterLabel;
    String mRequestingLabel;
    String mDeleteStr;
    String mReportItStr;
    String mCuratorChannelContentSuccessfulMessage;
    String mLiveLabel;
    String mDismissAssignmentSuccessMessage;

    /**
     * The host activity, taken in onCreate and passed to every utility, dialog and navigator call.
     */
    private Context context;
    /**
     * Null when the host does not implement DetailCardCallback. Every use below checks it, so the
     * page then works without host navigation or container-card updates.
     */
    private DetailCardCallback callback;
    private SessionManagerService sessionManager;
    private Unbinder unbinder;
    /**
     * The card on screen: first the one from the arguments, then replaced by presenter results and
     * matching events. When the arguments carry none it stays null, and nothing is bound or
     * loaded.
     */
    private Card card;
    private User user;
    private Organization organization;
    /**
     * Taken from the user, or 0 without one, and passed to the theme-color lookup, dialogs, snack
     * bars and navigation.
     */
    private int organizationId;
    /**
     * Page position in the pager, handed back to the host with card clicks and markCardSeenAt.
     */
    private int position;
    private String source;
    /**
     * The organization's primary color, parsed once in onCreateView and used to tint spinners,
     * buttons, links and selected states.
     */
    private int themeColor;

    private CommentListAdapter commentAdapter;
    private UserSuggestionListAdapter suggestionAdapter;
    private VoterViewAdapter voterAdapter;
    private PollOptionAdapter pollOptionAdapter;
    /**
     * Offset of the next comment page. A refresh resets it to 0 and loadMoreComment advances it by
     * COMMENT_PAGE_SIZE, so successive requests use 0, 10, 20 and so on.
     */
    private int commentOffset = 0;
    /**
     * Set by a refreshing loadComments so that the next showComments empties the list first even
     * when the presenter passes clear as false; showComments resets it.
     */
    private boolean refreshingComments = false;
    /**
     * Cursor and '@' positions recorded by the comment text watcher while a mention is typed.
     * insertMention splices the chosen handle between them and sets both back to -1, which means
     * no mention is pending.
     */
    private int cursorPosition = -1;
    private int atSignIndex = -1;

    /**
     * Shared by all pages. Each prepare increments it and stores the result in that page's
     * playerOwnerId, so a page whose id no longer equals the counter knows another page prepared
     * media after it. Page A prepares and holds 1, then page B prepares and holds 2; when A
     * toggles audio, 1 differs from 2, so A prepares its track again and holds 3.
     */
    private static int playerOwnerCount;
    private int playerOwnerId;
    private ExoPlayerManager playerManager;
    private boolean fullscreen;
    /**
     * True once this page has prepared video or audio. While it is set, bindMediaSection leaves
     * the media area alone so a redraw does not tear down a playing player, and pause, seek and
     * speed calls reach the player.
     */
    private boolean mediaPrepared;
    /**
     * The chosen speed. onPlaybackSpeedChanged cycles it through 1, 1.25 and 1.5, and toggleAudio
     * applies it again whenever it prepares the track.
     */
    private float playbackSpeed = 1f;
    private final Handler progressHandler = new Handler();
    /**
     * Refreshes the audio seek bar and time labels and reposts itself each second. It starts when
     * audio plays and is removed on pause, in pauseVideo and in onDestroyView; without a removal
     * it keeps reposting.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateAudioProgress();
            progressHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * @param position where the page sits in the pager
     * @param source   the screen the detail was opened from
     * @param card     the card the page shows
     */
    public static DetailedCardFragment newInstance(int position, String source, Card card) {
        DetailedCardFragment fragment = new DetailedCardFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_POSITION, position);
        arguments.putString(ARG_SOURCE, source);
        // The card travels as a Serializable argument, so Card has to implement Serializable.
        arguments.putSerializable(ARG_CARD, card);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the Context and, when it implements the interface, also as
        // the callback.
        context = getActivity();
        if (context instanceof DetailCardCallback) {
            callback = (DetailCardCallback) context;
        }
        Bundle arguments = getArguments();
        // Without arguments the page keeps position 0 and a null source and card.
        if (arguments != null) {
            position = arguments.getInt(ARG_POSITION, 0);
            source = arguments.getString(ARG_SOURCE);
            card = (Card) arguments.getSerializable(ARG_CARD);
        }
        if (callback != null) {
            sessionManager = callback.getSessionManager();
            user = callback.getUser();
            organization = callback.getOrganization();
        }
        // The organization id comes from the user, so it stays 0 when the host gives no user;
        // setOrganizationId hands it to the LoadDataFragment base.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailed_card, container, false);
        // Binding must come first: every view field below is null until it returns. The returned
        // Unbinder is what onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        // Color.parseColor throws IllegalArgumentException for a stored value it cannot parse as a
        // color.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));
        mSwipeRefreshLayout.setColorSchemeColors(themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCard();
            }
        });
        // The theme color tints both indeterminate spinners through a SRC_IN filter, which keeps
        // each spinner's shape and replaces its color.
        mLoadPreviousProgressBar.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mVideoLoadingProgressBar.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mTvCardTags.setColorClickableText(themeColor);
        // The action-progress overlay and the full-page loader start hidden; events and presenter
        // calls show them later.
        mCardActionProgressDialogView.setVisibility(View.GONE);
        mLoaderLoaderLayout.setVisibility(View.GONE);
        // setupCurateButtons tints with themeColor, so it runs after the color is parsed.
        setupCommentInput();
        setupCurateButtons();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection waits for onActivityCreated, when the host activity and its
        // DetailedCardComponent exist. The presenter must be injected and given both view roles
        // before any call on it below.
        getComponent(DetailedCardComponent.class).inject(this);
        mDetailedCardPresenter.setDetailedCardView(this);
        mDetailedCardPresenter.setCardCommentView(this);
        // Only the page the user is looking at registers for the host's mark-complete action and
        // marks itself started. setUserVisibleHint can fire before injection, while the presenter
        // is still null, so the visible page repeats that work here.
        if (getUserVisibleHint() && context instanceof DetailedCardActivity) {
            ((DetailedCardActivity) context).setListener(markCompleteListener);
            markStarted();
        }
        // The adapters must exist before bindCard, because bindPollSection calls
        // pollOptionAdapter, which would otherwise still be null.
        setupRecyclerViews();
        if (card != null) {
            bindCard();
            // Offline, the page shows only the card it was created with. Online, it also asks for
            // a fresh copy, which arrives in updateCard, and reports an impression.
            if (SystemUtil.isInternetAvailable(context)) {
                mDetailedCardPresenter.loadCardInfo(card.id, false, true);
                mDetailedCardPresenter.sendCardViewStatus(card.id, "impression");
            }
            // Comments are requested either way; loadComments itself skips users without comment
            // permission.
            loadComments(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (context instanceof DetailedCardActivity) {
                ((DetailedCardActivity) context).setListener(markCompleteListener);
            }
            if (mDetailedCardPresenter != null) {
                markStarted();
            }
        } else {
            pauseVideo();
        }
    }

    /**
     * Registered with DetailedCardActivity by the visible page, so a mark-complete action the
     * activity starts reaches the page on screen. showMarkAsComplete compares the id of the card
     * passed in with the container card's id to decide which one was completed.
     */
    private DetailedCardActivity.DetailCardPagerAdapterListener markCompleteListener = new DetailedCardActivity.DetailCardPagerAdapterListener() {
        @Override
        public void markComplete(Card packCard) {
            if (packCard != null && mDetailedCardPresenter != null) {
                // The button is swapped for a progress row before the request; showMarkAsComplete
                // swaps it back when the result arrives.
                showMarkAsCompleteRequesting(true);
                mDetailedCardPresenter.markAsComplete(buildCompletion(packCard, "completed"), packCard.cardType, packCard.id);
            }
        }
    };

    //region Card
    private void refreshCard() {
        // Each path that sends no request stops the swipe spinner itself; when requests go out,
        // updateCard and showComments stop it.
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (card != null) {
            mDetailedCardPresenter.loadCardInfo(card.id, false, true);
            loadComments(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void bindCard() {
        // Without a card, before the views are bound or after unbinding, there is nothing to draw.
        if (card == null || mMainContainer == null) {
            return;
        }
        // && binds tighter than ||, so the empty state shows for any error message, or for a card
        // that has a message but neither a title nor a type. An error message is shown as it is;
        // the second case shows the not-found label.
        if (PresentationUtility.hasText(card.errorMessage) || PresentationUtility.hasText(card.message) && !PresentationUtility.hasText(card.title) && card.cardType == null) {
            showEmptyState(PresentationUtility.hasText(card.errorMessage) ? card.errorMessage : mCardDetailNotFoundLabel);
            return;
        }
        // A card that was once shown as empty and then loads fine has its main container restored
        // here.
        mEmptyViewContainer.setVisibility(View.GONE);
        mMainContainer.setVisibility(View.VISIBLE);
        bindTitleAndDescription();
        bindAuthorSection();
        bindMediaSection();
        bindRatingSection();
        bindDurationAndPrice();
        bindTags();
        bindChannelSection();
        bindCountSection();
        bindMarkAsComplete();
        bindPaymentSection();
        bindFooter();
        refreshVoterSection();
    }

    private void showEmptyState(String message) {
        mMainContainer.setVisibility(View.GONE);
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyIcon.setImageDrawable(mLockDrawable);
        mEmptyViewMessage.setText(message);
    }

    private void bindTitleAndDescription() {
        // The title falls back to message, and the description depends on which was used. With
        // title 'A' and message 'B' the page shows A over B; with no title, message 'B' and
        // description 'C' it shows B over C.
        String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
        if (PresentationUtility.hasText(title)) {
            mCardTitleTV.setVisibility(View.VISIBLE);
            mCardTitleTV.setText(Html.fromHtml(title));
        } else {
            mCardTitleTV.setVisibility(View.GONE);
        }
        String description = PresentationUtility.hasText(card.title) ? card.message : card.description;
        // A description equal to the title is hidden so the same text is not shown twice.
        if (PresentationUtility.hasText(description) && !description.equals(title)) {
            mCardDescriptionTV.setVisibility(View.VISIBLE);
            mCardDescriptionTV.setText(Html.fromHtml(description));
        } else {
            mCardDescriptionTV.setVisibility(View.GONE);
        }
        if (card.viewsCount > 0) {
            mDetailCardViewCountTV.setVisibility(View.VISIBLE);
            // Shown only for a positive count, as the number, a space and the views label.
            mDetailCardViewCountTV.setText(card.viewsCount + " " + mViewsString);
        } else {
            mDetailCardViewCountTV.setVisibility(View.GONE);
        }
        // The container follows its two text views and is hidden only when both are.
        mCardTitleDescriptionContainer.setVisibility(mCardTitleTV.getVisibility() == View.VISIBLE
                || mCardDescriptionTV.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void bindAuthorSection() {
        User author = card.author;
        // A card without an author falls back to its external source. It shows the source name,
        // and the source logo when there is a URL; otherwise it shows a default drawable with the
        // source's first letter over it. Without a source name the author row is hidden.
        if (author == null) {
            if (PresentationUtility.hasText(card.eclSourceDisplayName)) {
                mLayoutCardAuthorSectionContainer.setVisibility(View.VISIBLE);
                mCardAuthorName.setText(card.eclSourceDisplayName);
                mCardAuthorHandler.setVisibility(View.GONE);
                mSuspendedIcon.setVisibility(View.GONE);
                mBlinkerIconIV.setVisibility(View.GONE);
                if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
                    authorDrawableIcon.setVisibility(View.GONE);
                    authorIconText.setVisibility(View.GONE);
                    mCardAuthorIcon.setVisibility(View.VISIBLE);
                    ImageUtil.getInstance().loadImage(context, card.eclSourceLogoUrl, mCardAuthorIcon, true);
                } else {
                    mCardAuthorIcon.setVisibility(View.GONE);
                    authorDrawableIcon.setVisibility(View.VISIBLE);
                    authorDrawableIcon.setImageDrawable(mECLLogoDefaultDrawable);
                    authorIconText.setVisibility(View.VISIBLE);
                    // The letter is upper-cased in the default locale, so a source named 'media
                    // hub' shows 'M'.
                    authorIconText.setText(card.eclSourceDisplayName.substring(0, 1).toUpperCase(Locale.getDefault()));
                }
            } else {
                mLayoutCardAuthorSectionContainer.setVisibility(View.GONE);
            }
            return;
        }
        mLayoutCardAuthorSectionContainer.setVisibility(View.VISIBLE);
        // The display name falls back to firstName when name is empty.
        mCardAuthorName.setText(PresentationUtility.hasText(author.name) ? author.name : author.firstName);
        if (PresentationUtility.hasText(author.handle)) {
            mCardAuthorHandler.setVisibility(View.VISIBLE);
            // The handle gets exactly one leading '@': 'jo' shows as '@jo', and '@jo' stays as it
            // is.
            mCardAuthorHandler.setText(author.handle.startsWith("@") ? author.handle : "@" + author.handle);
        } else {
            mCardAuthorHandler.setVisibility(View.GONE);
        }
        mSuspendedIcon.setVisibility(author.isSuspended ? View.VISIBLE : View.GONE);
        // The blinker marks a live video stream next to the author.
        mBlinkerIconIV.setVisibility(CommonAdapterMethods.isLiveVideoStream(card) ? View.VISIBLE : View.GONE);
        authorDrawableIcon.setVisibility(View.GONE);
        authorIconText.setVisibility(View.GONE);
        mCardAuthorIcon.setVisibility(View.VISIBLE);
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(author), mCardAuthorIcon, true);
        // Both the icon area and the name open the author's profile.
        mAuthorIconContainerView.setOnClickListener(new UserOnClickListener(context, sessionManager, author, user, "detail_card_screen", null));
        mCardAuthorName.setOnClickListener(new UserOnClickListener(context, sessionManager, author, user, "detail_card_screen", null));
    }

    /**
     * Every media container is hidden first, so when a reload changes what kind of card this is,
     * only the newly chosen section shows.
     */
    private void hideAllMediaSections() {
        mDetailCardVideoParentView.setVisibility(View.GONE);
        mDetailCardArticleParentContainer.setVisibility(View.GONE);
        mDetailCardPollMainContainer.setVisibility(View.GONE);
        mDetailCardFileTypeContainer.setVisibility(View.GONE);
        mLayoutMediaBottomSheet.setVisibility(View.GONE);
        mGroupAudioController.setVisibility(View.GONE);
        mVILTMainContainer.setVisibility(View.GONE);
        mVideoPlayerView.setVisibility(View.GONE);
        mDetailCardVideoScheduleTimeLabelTV.setVisibility(View.GONE);
    }

    private void bindMediaSection() {
        // Once media is prepared the section is left as it is; rebuilding it would hide the player
        // view that is playing.
        if (mediaPrepared) {
            return;
        }
        hideAllMediaSections();
        // The first match wins, in this order: VILT, poll, live stream, audio, video, link,
        // document file, image. A link card whose link has a video URL therefore shows as video,
        // because getVideoUrl finds link.videoUrl before the link branch is reached. A card
        // matching none of these shows no media.
        if (CardTypeUtil.isViltTraining(card)) {
            bindViltSection();
        } else if (CardTypeUtil.isPollCard(card)) {
            bindPollSection();
        } else if (card.videoStream != null) {
            bindVideoStreamSection();
        } else if (CardTypeUtil.isAudioTemplate(card) || CardTypeUtil.hasAudioFile(card)) {
            bindAudioSection();
        } else if (getVideoUrl() != null) {
            bindVideoSection();
        } else if (card.link != null) {
            bindArticleSection();
        } else if (getDocumentFilestack() != null) {
            bindFileSection(getDocumentFilestack());
        } else if (PresentationUtility.hasText(ImageUtil.getCardImageUrl(card))) {
            bindImageSection();
        }
    }

    /**
     * Looks in four places and returns the first hit: the video's videoUrl, then its url, then the
     * first filestack entry with a video MIME type, resolved to a playable address, then the
     * link's videoUrl. Null means the card has no playable video.
     */
    private String getVideoUrl() {
        if (card.video != null) {
            if (PresentationUtility.hasText(card.video.videoUrl)) {
                return card.video.videoUrl;
            } else if (PresentationUtility.hasText(card.video.url)) {
                return card.video.url;
            }
        }
        if (card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if (filestack != null && CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                    return PresentationUtility.getResolvedFilestackUrl(context, filestack.url, false);
                }
            }
        }
        if (card.link != null && PresentationUtility.hasText(card.link.videoUrl)) {
            return card.link.videoUrl;
        }
        return null;
    }

    /**
     * Only filestack entries are searched, and the first with an audio MIME type wins. A card can
     * pass the audio test in bindMediaSection and still get null here, in which case toggleAudio
     * shows the audio error.
     */
    private String getAudioUrl() {
        if (card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if (filestack != null && CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                    return PresentationUtility.getResolvedFilestackUrl(context, filestack.url, false);
                }
            }
        }
        return null;
    }

    /**
     * A document is the first entry whose MIME type is set and is neither image, video nor audio,
     * such as a PDF; entries without a type are skipped.
     */
    private Filestack getDocumentFilestack() {
        if (card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if (filestack != null && filestack.mimetype != null && !CardTypeUtil.isImageMimeType(filestack.mimetype)
                        && !CardTypeUtil.isVideoMimeType(filestack.mimetype) && !CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                    return filestack;
                }
            }
        }
        return null;
    }

    private void bindVideoSection() {
        mDetailCardVideoParentView.setVisibility(View.VISIBLE);
        mDetailCardVideoPlayIconIV.setVisibility(View.VISIBLE);
        mDetailCardVideoPlayIconIV.setImageDrawable(mLiveAndPastStreamDrawable);
        loadThumbnail(mDetailCardVideoThumbnailIV, mDetailCardVideoBlurThumbnailIV, mVideoPlaceholderDrawable);
        mDetailCardVideoPlayIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
    }

    /**
     * Loads the card image twice, once sharp and once blurred for the user. Without a URL only the
     * main image gets the placeholder, and the blur view keeps whatever it showed before.
     */
    private void loadThumbnail(AppCompatImageView imageView, AppCompatImageView blurView, Drawable placeholder) {
        String imageUrl = ImageUtil.getCardImageUrl(card);
        if (PresentationUtility.hasText(imageUrl)) {
            ImageUtil.getInstance().loadImage(context, imageUrl, imageView, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, blurView, user);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    /**
     * Plays the card's video in the page. A YouTube video has no stream address, so it goes to the
     * host, which opens the player screen.
     */
    private void playVideo() {
        String videoUrl = getVideoUrl();
        // && binds tighter than ||: the host takes over when the video has a YouTube id, or when
        // no playable URL was found at all.
        if (card.video != null && PresentationUtility.hasText(card.video.youtubeId) || videoUrl == null) {
            if (callback != null) {
                callback.onCardPositionClick(card, position);
            }
            return;
        }
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        playerManager = ExoPlayerManager.getInstance(context.getApplicationContext());
        mDetailCardVideoThumbnailIV.setVisibility(View.GONE);
        mDetailCardVideoBlurThumbnailIV.setVisibility(View.GONE);
        mDetailCardVideoPlayIconIV.setVisibility(View.GONE);
        // The thumbnail and play icon give way to the player view, which is sized to the portrait
        // height before the player is attached.
        mVideoPlayerView.setVisibility(View.VISIBLE);
        mVideoPlayerView.getLayoutParams().height = mPlayerViewHeightInPortraitMode;
        playerManager.attachView(mVideoPlayerView);
        List<String> urls = new ArrayList<>();
        urls.add(videoUrl);
        // Prepared as a one-item list starting at index 0 and position 0.
        playerManager.prepare(urls, 0, 0L);
        // Claims the player for this page; toggleAudio later compares this id with the shared
        // counter.
        playerOwnerId = ++playerOwnerCount;
        playerManager.play();
        // From here on redraws keep the media area, and playing counts as starting the card.
        mediaPrepared = true;
        markStartedOnPlay();
    }

    private void bindVideoStreamSection() {
        mDetailCardVideoParentView.setVisibility(View.VISIBLE);
        loadThumbnail(mDetailCardVideoThumbnailIV, mDetailCardVideoBlurThumbnailIV, mVideoPlaceholderDrawable);
        mDetailCardVideoPlayIconIV.setVisibility(View.VISIBLE);
        final String status = card.videoStream.status;
        // Upcoming and pending streams show a schedule icon and a time label. A start time still
        // ahead shows the formatted time, worded for the author or for viewers; a start time
        // already past shows the running-late text instead.
        if ("upcoming".equalsIgnoreCase(status) || "pending".equalsIgnoreCase(status)) {
            mDetailCardVideoPlayIconIV.setImageDrawable(mScheduleStreamDrawable);
            mDetailCardVideoScheduleTimeLabelTV.setVisibility(View.VISIBLE);
            long startMillis = DateTimeUtil.getTimeInMilliSeconds(card.videoStream.startTime);
            if (startMillis > System.currentTimeMillis()) {
                String startAt = DateTimeUtil.formatShortDate(startMillis);
                boolean isAuthor = CardTypeUtil.isCardAuthor(card, user);
                mDetailCardVideoScheduleTimeLabelTV.setText(String.format(isAuthor ? mScheduledUpcomingStreamAtText : mUserScheduledUpcomingStreamAtText, startAt));
            } else {
                mDetailCardVideoScheduleTimeLabelTV.setText(CardTypeUtil.isCardAuthor(card, user) ? mStreamerIsRunningLateMessageForCreator : mStreamerIsRunningLateMessage);
            }
        } else {
            // Live and other streams get the play icon; only live ones add the live label.
            mDetailCardVideoPlayIconIV.setImageDrawable(mLiveAndPastStreamDrawable);
            if ("live".equalsIgnoreCase(status)) {
                mDetailCardVideoScheduleTimeLabelTV.setVisibility(View.VISIBLE);
                mDetailCardVideoScheduleTimeLabelTV.setText(mLiveLabel);
            }
        }
        // The status is captured when the section is bound, so clicks follow that status until the
        // next bind. Live streams go to the host as seen, and past ones or any with a recording
        // open the card. An author may open a stream that has not started; anyone else gets the
        // stream error message.
        mDetailCardVideoPlayIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if ("live".equalsIgnoreCase(status)) {
                    callback.markCardSeen(card);
                } else if ("past".equalsIgnoreCase(status) || card.videoStream.recording != null) {
                    callback.onCardClick(card);
                } else if (CardTypeUtil.isCardAuthor(card, user)) {
                    callback.markCardSeen(card);
                } else {
                    showMessage(mVideoStreamErrorMessage);
                }
            }
        });
    }

    /**
     * Audio reuses the video area as artwork, with its own background and side padding, and hides
     * the play icon. The bottom-sheet controller is reset to its starting state: play-now label,
     * 1x speed, default times and an empty seek bar.
     */
    private void bindAudioSection() {
        mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
        mGroupAudioController.setVisibility(View.VISIBLE);
        mDetailCardVideoParentView.setVisibility(View.VISIBLE);
        mDetailCardVideoThumbnailIV.setBackgroundColor(mAudioThumbnailDefaultColor);
        mDetailCardVideoThumbnailIV.setPadding(mAudioDefaultThumbnailPadding, 0, mAudioDefaultThumbnailPadding, 0);
        loadThumbnail(mDetailCardVideoThumbnailIV, mDetailCardVideoBlurThumbnailIV, mVideoPlaceholderDrawable);
        mDetailCardVideoPlayIconIV.setVisibility(View.GONE);
        mBtnAudioPlay.setText(mPlayNowText);
        mTvPlayBackSpeed.setText(mText1X);
        mTvCurrentTime.setText(mDefualtTimeIndicator);
        mTvRemainingTime.setText(mMinusString + mDefualtTimeIndicator);
        mSbAudioProgress.setProgress(0);
        mSbAudioProgress.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mSbAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, and only when this page's media is prepared with a
                // known duration. The target is duration times progress over mInteger100, in long
                // arithmetic; with a scale of 100, progress 25 on a 200000 ms track seeks to 50000
                // ms.
                if (fromUser && playerManager != null && mediaPrepared && playerManager.getDuration() > 0) {
                    playerManager.seekTo(playerManager.getDuration() * progress / mInteger100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Starts the audio from the beginning, or pauses and resumes it once it is loaded.
     */
    private void toggleAudio() {
        String audioUrl = getAudioUrl();
        if (audioUrl == null) {
            showMessage(mAudioErrorMessage);
            return;
        }
        if (playerManager == null) {
            playerManager = ExoPlayerManager.getInstance(context.getApplicationContext());
        }
        // Another page prepared media after this one, so this page's track is no longer loaded and
        // must be prepared again.
        if (playerOwnerId != playerOwnerCount) {
            mediaPrepared = false;
        }
        // Preparing needs a connection; offline the method returns before touching the player.
        if (!mediaPrepared) {
            if (!SystemUtil.isInternetAvailable(context)) {
                showNoInternetSnackBar();
                return;
            }
            List<String> urls = new ArrayList<>();
            urls.add(audioUrl);
            playerManager.prepare(urls, 0, 0L);
            // The new counter value becomes this page's id, and it matches the shared counter
            // until another page prepares.
            playerOwnerId = ++playerOwnerCount;
            // The chosen speed is applied to the new track, so a speed picked before playing still
            // holds.
            playerManager.setPlaybackSpeed(playbackSpeed);
            mediaPrepared = true;
            markStartedOnPlay();
        }
        // If audio is playing it is paused and the progress ticks stop; otherwise playback starts
        // and the ticks begin. The label and the controller icon follow the new state.
        if (playerManager.isPlaying()) {
            playerManager.pause();
            progressHandler.removeCallbacks(progressUpdater);
            mBtnAudioPlay.setText(mContinuePlayingText);
        } else {
            playerManager.play();
            progressHandler.post(progressUpdater);
            mBtnAudioPlay.setText(mNowPlayingText);
        }
        mIvControllerPlay.setSelected(playerManager.isPlaying());
    }

    /**
     * Returns early once views are unbound or before a player exists. The position is clamped to
     * 0, and nothing changes while the duration is unknown. With a scale of 100, 30000 ms into a
     * 120000 ms track gives progress 25, '00:30', and 01:30 after mMinusString.
     */
    private void updateAudioProgress() {
        if (playerManager == null || mSbAudioProgress == null) {
            return;
        }
        long duration = playerManager.getDuration();
        long current = Math.max(0L, playerManager.getCurrentPosition());
        if (duration > 0) {
            mSbAudioProgress.setProgress((int) (current * mInteger100 / duration));
            mTvCurrentTime.setText(formatTime(current));
            mTvRemainingTime.setText(mMinusString + formatTime(Math.max(0L, duration - current)));
        }
    }

    /**
     * Shows whole minutes and seconds, truncated and not wrapped at an hour: 125000 ms gives
     * '02:05' and 3725000 ms gives '62:05'. Digits follow the default locale.
     */
    private String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The card on screen and the pathway or journey that holds it (the screen's card) are marked started.
     */
    private void markStarted() {
        // The container is the card the host holds for the whole screen; it is marked only while
        // it is neither started nor completed.
        Card container = callback != null ? callback.getCard() : null;
        if (container != null && !CardTypeUtil.isStarted(container) && !CardTypeUtil.isCompleted(container)) {
            mDetailedCardPresenter.markCardStarted(container.id);
        }
        markStartedOnPlay();
    }

    /**
     * Sends a start request for the page's own card unless it is already started or completed.
     * Media playback, opening an article and opening a file all call it.
     */
    private void markStartedOnPlay() {
        if (card != null && !CardTypeUtil.isStarted(card) && !CardTypeUtil.isCompleted(card)) {
            mDetailedCardPresenter.markCardStarted(card.id);
        }
    }

    private void bindArticleSection() {
        mDetailCardArticleParentContainer.setVisibility(View.VISIBLE);
        // The link's own image is preferred, then the card image; without either the image area
        // collapses.
        String imageUrl = PresentationUtility.hasText(card.link.imageUrl) ? card.link.imageUrl : ImageUtil.getCardImageUrl(card);
        if (PresentationUtility.hasText(imageUrl)) {
            mDetailCardArticleImageContainer.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(context, imageUrl, mDetailCardArticleThumbnailIV, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, mDetailCardArticleThumbnailBlurImage, user);
        } else {
            mDetailCardArticleImageContainer.setVisibility(View.GONE);
        }
        mDetailCardArticleContainer.setVisibility(View.VISIBLE);
        mDetailCardArticleImageTitleTV.setText(PresentationUtility.hasText(card.link.title) ? card.link.title : "");
        mDetailCardArticleImageDescriptionTV.setText(PresentationUtility.hasText(card.link.description) ? Html.fromHtml(card.link.description) : "");
        // siteName is preferred, falling back to the bare site.
        mDetailCardArticleSourceNameTV.setText(PresentationUtility.hasText(card.link.siteName) ? card.link.siteName : card.link.site);
        mDetailCardArticleParentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modified URL is preferred over the original. The click marks the card
                // started before the host opens the page, and does nothing without a host or a
                // URL.
                String url = PresentationUtility.hasText(card.link.modifiedUrl) ? card.link.modifiedUrl : card.link.originalUrl;
                if (callback != null && PresentationUtility.hasText(url)) {
                    markStartedOnPlay();
                    callback.updateCardStatus(url, card.link.title, true);
                }
            }
        });
    }

    private void bindImageSection() {
        mDetailCardArticleParentContainer.setVisibility(View.VISIBLE);
        mDetailCardArticleImageContainer.setVisibility(View.VISIBLE);
        mDetailCardArticleContainer.setVisibility(View.GONE);
        String imageUrl = ImageUtil.getCardImageUrl(card);
        ImageUtil.getInstance().loadImage(context, imageUrl, mDetailCardArticleThumbnailIV, false);
        ImageUtil.getInstance().loadBlurredImage(context, imageUrl, mDetailCardArticleThumbnailBlurImage, user);
        // An image card is not clickable. Clearing the listener drops one set by an earlier
        // article binding on the same views.
        mDetailCardArticleParentContainer.setOnClickListener(null);
    }

    private void bindFileSection(Filestack filestack) {
        mDetailCardFileTypeContainer.setVisibility(View.VISIBLE);
        mDetailCardFileTypeImageView.setImageDrawable(CardTypeUtil.getCardTypeDefaultIcon(context, card));
        mDetailCardFileTypeNameTv.setText(filestack.filename);
        mDetailCardFileSizeTv.setText(formatFileSize(filestack.size));
    }

    /**
     * Sizes step units at each power of 1024 and use one decimal in the default locale. 0 or less
     * gives an empty string, 512 gives 512 with the bytes label, 1536 gives '1.5' with the KB
     * label and 5242880 gives '5.0' with the MB label.
     */
    private String formatFileSize(long size) {
        if (size <= 0) {
            return "";
        }
        if (size < 1024) {
            return size + " " + mBytes;
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f %s", size / 1024f, mKB);
        } else if (size < 1024L * 1024L * 1024L) {
            return String.format(Locale.getDefault(), "%.1f %s", size / (1024f * 1024f), mMB);
        }
        return String.format(Locale.getDefault(), "%.1f %s", size / (1024f * 1024f * 1024f), mGB);
    }

    private void bindPollSection() {
        mDetailCardPollMainContainer.setVisibility(View.VISIBLE);
        // A poll that has files and an image also shows the image through the image section.
        if (card.filestack != null && card.filestack.size() > 0 && PresentationUtility.hasText(ImageUtil.getCardImageUrl(card))) {
            bindImageSection();
        }
        // && binds tighter than ||: results show when the user has attempted, or when re-answering
        // is off and any attempt is counted.
        pollOptionAdapter.setOptions(card.options, card.hasAttempted || !card.canBeReanswered && card.attemptCount > 0);
        updatePollSubmit();
    }

    /**
     * In results mode the button reads retry or answer and is enabled only for re-answerable
     * polls. Otherwise it reads vote and is enabled once an option is picked; an option id of 0 or
     * less counts as nothing picked.
     */
    private void updatePollSubmit() {
        boolean attempted = pollOptionAdapter.isShowingResult();
        if (attempted) {
            mSubmitAnswerBtn.setText(card.canBeReanswered ? mRetryAnswerLabel : mAnswerLabel);
            mSubmitAnswerBtn.setEnabled(card.canBeReanswered);
        } else {
            mSubmitAnswerBtn.setText(mVoteLabel);
            mSubmitAnswerBtn.setEnabled(pollOptionAdapter.getSelectedOptionId() > 0);
        }
        mSubmitAnswerBtn.setBackgroundColor(mSubmitAnswerBtn.isEnabled() ? themeColor : mDisableColor);
        mSubmitAnswerBtn.setTextColor(mWhiteColor);
        // A new listener replaces the old one on each update, so the button holds exactly one.
        mSubmitAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitPollAnswer();
            }
        });
    }

    /**
     * Pressing in results mode on a re-answerable poll only switches back to picking, with no
     * request. In picking mode one selection is sent, and the button stays disabled and the loader
     * shows until showPollAnswerResult.
     */
    private void onSubmitPollAnswer() {
        if (pollOptionAdapter.isShowingResult()) {
            if (card.canBeReanswered) {
                pollOptionAdapter.setOptions(card.options, false);
                updatePollSubmit();
            }
            return;
        }
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        int optionId = pollOptionAdapter.getSelectedOptionId();
        if (optionId > 0) {
            PollOptionResponse response = new PollOptionResponse();
            response.selections = new ArrayList<>();
            response.selections.add(optionId);
            mSubmitAnswerBtn.setEnabled(false);
            showLoading();
            mDetailedCardPresenter.postPollOption(card.id, response);
        }
    }

    private void bindViltSection() {
        mVILTMainContainer.setVisibility(View.VISIBLE);
        mVILTCardTitleLabel.setText(PresentationUtility.hasText(card.title) ? card.title : card.message);
        String imageUrl = ImageUtil.getCardImageUrl(card);
        if (PresentationUtility.hasText(imageUrl)) {
            mVILTCardBannerCardView.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(context, imageUrl, mVILTCardBannerImageView, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, mVILTCardBannerBlurImageView, user);
        } else {
            mVILTCardBannerCardView.setVisibility(View.GONE);
        }
        if (card.trainingDetails != null) {
            long start = DateTimeUtil.getTimeInMilliSeconds(card.trainingDetails.startDate);
            long end = DateTimeUtil.getTimeInMilliSeconds(card.trainingDetails.endDate);
            // Missing or unparseable dates become empty text. One date shows when both fall on the
            // same formatted day or the end is missing; otherwise the label reads 'start - end'.
            String startDate = start > 0 ? DateTimeUtil.formatShortDate(start) : "";
            String endDate = end > 0 ? DateTimeUtil.formatShortDate(end) : "";
            mVILTStartEndDateLabel.setText(PresentationUtility.hasText(endDate) && !endDate.equals(startDate) ? startDate + " - " + endDate : startDate);
            // The time line fills mDateTimeBinderFormat with the start and end clock times,
            // leaving the end empty when it is unknown; without a start the line is empty.
            mVILTStartEndTimeLabel.setText(start > 0 ? String.format(mDateTimeBinderFormat, formatClock(start), end > 0 ? formatClock(end) : "") : "");
            mVILTMeetingDescriptionLabel.setText(PresentationUtility.hasText(card.trainingDetails.meetingDetails) ? card.trainingDetails.meetingDetails : "");
        }
        bindViltRegistration();
    }

    /**
     * Creates a new SimpleDateFormat on each call, with the 12-hour pattern, the default locale
     * and the device time zone.
     */
    private String formatClock(long millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(DateTimeUtil.TIME_12H_PATTERN, Locale.getDefault());
        return format.format(new java.util.Date(millis));
    }

    /**
     * Authors see no registration controls. Others see one of four states, checked in this order:
     * approved (green, with meeting details shown), pending (outlined with theme text), rejected
     * (disabled) and not registered (theme-filled).
     */
    private void bindViltRegistration() {
        boolean isAuthor = CardTypeUtil.isCardAuthor(card, user);
        mVILTRegistrationReguestContainer.setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        mMeetingUrlLabel.setVisibility(View.GONE);
        if (isAuthor) {
            return;
        }
        // White text is the default; only the pending state overrides it.
        mVILTRegisterBtn.setTextColor(mWhiteColor);
        if (CardTypeUtil.isRegistrationApproved(card)) {
            mVILTRegisterBtn.setText(mRegisteredLabel);
            mVILTRegisterBtn.setBackground(mRegistrationButtonFilledBg);
            mVILTRegisterBtn.getBackground().setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
            mVILTRegisterBtn.setEnabled(true);
            if (card.trainingDetails != null && PresentationUtility.hasText(card.trainingDetails.meetingDetails)) {
                mMeetingUrlLabel.setVisibility(View.VISIBLE);
                mMeetingUrlLabel.setText(card.trainingDetails.meetingDetails);
            }
        } else if (CardTypeUtil.isRegistrationPending(card)) {
            mVILTRegisterBtn.setText(mPendingApproval);
            mVILTRegisterBtn.setBackground(mRegistrationButtonWithCornerBg);
            mVILTRegisterBtn.setTextColor(themeColor);
            mVILTRegisterBtn.setEnabled(true);
        } else if (CardTypeUtil.isRegistrationRejected(card)) {
            mVILTRegisterBtn.setText(mDeniedLabel);
            mVILTRegisterBtn.setBackground(mDisableStateDrawable);
            mVILTRegisterBtn.setEnabled(false);
        } else {
            mVILTRegisterBtn.setText(mRegisterLabel);
            mVILTRegisterBtn.setBackground(mRegistrationButtonFilledBg);
            mVILTRegisterBtn.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            mVILTRegisterBtn.setEnabled(true);
        }
        mVILTRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViltRegisterClick();
            }
        });
    }

    /**
     * For a pending request the click only repeats the pending toast. An approved user confirms
     * before unregistering, and anyone else registers at once.
     */
    private void onViltRegisterClick() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        if (CardTypeUtil.isRegistrationPending(card)) {
            showToast(mPendingApprovalToastMessage);
            return;
        }
        final boolean registered = CardTypeUtil.isRegistrationApproved(card);
        if (registered) {
            DialogBuilderUtil.createAlertDialog(context, mUnRegisterLabel, mCancelRegistrationMsg, mYesLabel, mNoLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestViltRegistration(EdDataConstant.unregisterAction);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true, organizationId);
        } else {
            requestViltRegistration(EdDataConstant.registerAction);
        }
    }

    /**
     * The button shows the requesting label and is disabled until showViltRegistration redraws it.
     * The presenter takes a numeric id, so an id that is not a number throws here and is only
     * logged when logging is on.
     */
    private void requestViltRegistration(String action) {
        try {
            mVILTRegisterBtn.setText(mRequestingLabel);
            mVILTRegisterBtn.setEnabled(false);
            mDetailedCardPresenter.registerForVILT(Integer.parseInt(card.id), action);
        } catch (NumberFormatException ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in requestViltRegistration ==>> " + ex.getMessage());
            }
        }
    }

    private void bindRatingSection() {
        // Only users allowed to rate see the bar, preset to the card's rating.
        if (UserPermissionUtil.canRate(user)) {
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setFillColor(mStarGolderColor);
            mRatingBar.setBorderColor(mStarGolderColor);
            mRatingBar.setRating(card.rating);
            mRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                    // fromUser filters out setRating calls made by code, such as the reset in
                    // submitRating and redraws, so those send no rating.
                    if (fromUser) {
                        // The float rating is truncated, so a half-star 3.5 is sent as 3.
                        submitRating((int) rating);
                    }
                }
            });
        } else {
            mRatingBar.setVisibility(View.GONE);
        }
        // The count label shows only for a positive total, filled into the count format.
        int ratingCount = card.allRatings != null ? card.allRatings.totalRating : 0;
        if (ratingCount > 0) {
            mCardRatingCountLabelTV.setVisibility(View.VISIBLE);
            mCardRatingCountLabelTV.setText(String.format(mCardRatingCountLabel, ratingCount));
        } else {
            mCardRatingCountLabelTV.setVisibility(View.GONE);
        }
        if (PresentationUtility.hasText(card.skillLevel)) {
            mContentLevelTV.setVisibility(View.VISIBLE);
            mContentLevelTV.setText(card.skillLevel);
        } else {
            mContentLevelTV.setVisibility(View.GONE);
        }
    }

    private void submitRating(int rating) {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            // Offline, the bar is put back to the stored rating, undoing the user's touch.
            mRatingBar.setRating(card.rating);
            return;
        }
        // The request carries the card's current completion state plus the new rating. card.rating
        // changes before the response arrives; showCardState later overwrites it with the server's
        // values.
        UserContentCompletion completion = buildCompletion(card, card.completionState);
        completion.contentRatingItem = new ContentRatingItem();
        completion.contentRatingItem.rating = rating;
        card.rating = rating;
        mDetailedCardPresenter.rateContent(completion);
    }

    /**
     * Every completion built here has type Card and the given id and state, with nothing else set.
     */
    private UserContentCompletion buildCompletion(Card target, String state) {
        UserContentCompletion completion = new UserContentCompletion();
        completion.completableId = target.id;
        completion.completableType = "Card";
        completion.state = state;
        return completion;
    }

    private void bindDurationAndPrice() {
        // && binds tighter than ||: a duration exists when the external metadata has a positive
        // calculated value, or when the card's own duration is positive.
        boolean hasDuration = card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0 || card.duration > 0;
        boolean hasPrice = card.priceMetaData != null && PresentationUtility.hasText(card.priceMetaData.priceText);
        mClCardDurationPrice.setVisibility(hasDuration || hasPrice ? View.VISIBLE : View.GONE);
        if (hasDuration) {
            // The card's own duration wins. Seconds are turned into milliseconds for formatTime,
            // so 95 becomes '01:35'.
            int seconds = card.duration > 0 ? card.duration : card.eclDurationMetadata.calculatedDuration;
            mTvCardDuration.setVisibility(View.VISIBLE);
            mTvCardDuration.setText(mDurationText + " " + formatTime(seconds * 1000L));
        } else {
            mTvCardDuration.setVisibility(View.GONE);
        }
        if (hasPrice) {
            mTvCardPrice.setVisibility(View.VISIBLE);
            mTvCardPriceLabel.setVisibility(View.VISIBLE);
            mTvCardPriceLabel.setText(card.priceMetaData.priceLabel);
            mTvCardPrice.setText(card.priceMetaData.priceText);
        } else {
            mTvCardPrice.setVisibility(View.GONE);
            mTvCardPriceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Tags become '#name' joined by two spaces, and null or blank names are skipped, so 'java', ''
     * and 'ui' give '#java  #ui'. A list of only blank names still shows the label, with empty
     * text.
     */
    private void bindTags() {
        if (card.tags != null && card.tags.size() > 0) {
            List<String> names = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (tag != null && PresentationUtility.hasText(tag.name)) {
                    names.add("#" + tag.name);
                }
            }
            mTagsLabelTV.setVisibility(View.VISIBLE);
            mTvCardTags.setVisibility(View.VISIBLE);
            mTvCardTags.setText(TextUtils.join("  ", names));
        } else {
            mTagsLabelTV.setVisibility(View.GONE);
            mTvCardTags.setVisibility(View.GONE);
        }
    }

    private void bindChannelSection() {
        // Old channel views are removed first, so a redraw does not add them twice.
        mChannelLayout.removeAllViews();
        if (card.channels != null && card.channels.size() > 0) {
            mChannelContainer.setVisibility(View.VISIBLE);
            mChannelLableTV.setText(mChannelLabel);
            // Each channel becomes a theme-colored text view that opens that channel.
            for (final Channel channel : card.channels) {
                AppCompatTextView channelView = new AppCompatTextView(context);
                channelView.setText(channel.label);
                channelView.setTextColor(themeColor);
                channelView.setPadding(0, 0, mTab50Margin / 5, 0);
                channelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardNavigator.openChannel(context, channel, "detail_card_screen", organizationId);
                    }
                });
                mChannelLayout.addView(channelView);
            }
        } else {
            mChannelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The attendee count shows for a VILT card, the channel and group counts whenever the card is
     * posted to any.
     */
    private void bindCountSection() {
        boolean isVilt = CardTypeUtil.isViltTraining(card);
        mAttendeesCountImage.setVisibility(isVilt ? View.VISIBLE : View.GONE);
        mAttendeesCountLabel.setVisibility(isVilt ? View.VISIBLE : View.GONE);
        mAttendeesDivider.setVisibility(isVilt ? View.VISIBLE : View.GONE);
        // Counts are written even when they are zero, while their views stay hidden.
        int channelCount = card.channels != null ? card.channels.size() : 0;
        mViewChannelCountImage.setVisibility(channelCount > 0 ? View.VISIBLE : View.GONE);
        mChannelCountLabel.setVisibility(channelCount > 0 ? View.VISIBLE : View.GONE);
        mChannelCountDivider.setVisibility(channelCount > 0 ? View.VISIBLE : View.GONE);
        mChannelCountLabel.setText(String.valueOf(channelCount));
        int teamCount = card.teams != null ? card.teams.size() : 0;
        mViewTeamCountImage.setVisibility(teamCount > 0 ? View.VISIBLE : View.GONE);
        mTeamCountLabel.setVisibility(teamCount > 0 ? View.VISIBLE : View.GONE);
        mTeamCountLabel.setText(String.valueOf(teamCount));
        // Only VILT cards request the attendee total, which comes back in showAttendees. The id
        // must parse as an int, and a failure is only logged.
        if (isVilt) {
            try {
                mDetailedCardPresenter.getVILTAttendees(1, 0, Integer.parseInt(card.id));
            } catch (NumberFormatException ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception in bindCountSection ==>> " + ex.getMessage());
                }
            }
        }
    }

    private void bindMarkAsComplete() {
        mMarkAsCompleteRequestingContainer.setVisibility(View.GONE);
        // Hidden for users without the permission, for poll cards, and where the source turns the
        // feature off.
        if (!UserPermissionUtil.canMarkAsComplete(user) || CardTypeUtil.isPollCard(card) || card.markFeatureDisabledForSource) {
            mMarkAsCompleteBtn.setVisibility(View.GONE);
            return;
        }
        mMarkAsCompleteBtn.setVisibility(View.VISIBLE);
        // Completed cards get a green filled button with a white tick; others get an outlined
        // theme-colored one.
        if (CardTypeUtil.isCompleted(card)) {
            mMarkAsCompleteBtn.setText(mCompletedLabel);
            mMarkAsCompleteBtn.setTextColor(mWhiteColor);
            mMarkAsCompleteBtn.setBackground(mCardCompletedDrawable);
            mMarkAsCompleteBtn.getBackground().setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
            mMarkAsCompleteBtn.setCompoundDrawablesWithIntrinsicBounds(mWhiteTickDrawable, null, null, null);
        } else {
            mMarkAsCompleteBtn.setText(mMarkAsCompleteLabel);
            mMarkAsCompleteBtn.setTextColor(themeColor);
            mMarkAsCompleteBtn.setBackground(mMarkAsCompleteDrawable);
            mMarkAsCompleteBtn.setCompoundDrawablesWithIntrinsicBounds(mTickDrawable, null, null, null);
        }
        mMarkAsCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarkAsCompleteClick();
            }
        });
    }

    /**
     * A completed card asks for confirmation and then requests incomplete, which is answered in
     * showMarkAsCompleteResult. Otherwise completion is requested at once and answered in
     * showMarkAsComplete. Both paths show the progress row first.
     */
    private void onMarkAsCompleteClick() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        if (CardTypeUtil.isCompleted(card)) {
            DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showMarkAsCompleteRequesting(true);
                            mDetailedCardPresenter.markAsInComplete(card.id, "Card");
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true, organizationId);
        } else {
            showMarkAsCompleteRequesting(true);
            mDetailedCardPresenter.markAsComplete(buildCompletion(card, "completed"), "Card", card.id);
        }
    }

    /**
     * Returns when the views are unbound, so a result arriving after that does nothing here.
     * Showing swaps the button for a tinted spinner and the requesting label; hiding swaps them
     * back.
     */
    private void showMarkAsCompleteRequesting(boolean show) {
        if (mMarkAsCompleteRequestingContainer == null) {
            return;
        }
        mMarkAsCompleteRequestingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mMarkAsCompleteBtn.setVisibility(show ? View.GONE : View.VISIBLE);
        mMarkAsCompleteRequestingProgressBar.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mMarkAsCompleteRequestingLabelTv.setText(mRequestingLabel);
    }

    private void bindPaymentSection() {
        // Payment is needed only for a paid card that the user has not paid for, with payment
        // enabled, and that the user did not write.
        boolean needsPayment = card.isPaid && !card.paidByUser && card.paymentEnabled && !CardTypeUtil.isCardAuthor(card, user);
        mMiniCardBuySkillCoinsViewContainer.setVisibility(needsPayment ? View.VISIBLE : View.GONE);
        mPaymentProgressBar.setVisibility(View.GONE);
        if (needsPayment) {
            mBuySkillCoinsCardTitle.setText(mCardPaymentTitle);
            mPriceInSkillCoins.setText(card.priceMetaData != null ? card.priceMetaData.priceText : "");
            mBuyWithSkillsButton.setTextColor(mWhiteColor);
            mBuyWithSkillsButton.setBackgroundColor(themeColor);
            // The buy button opens an information dialog with one OK action that just closes it.
            mBuyWithSkillsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilderUtil.createAlertDialog(context, mCardPaymentTitle, mCardPaymentMessage, mOkayStr, null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null, true, organizationId);
                }
            });
        }
    }
    //endregion

    //region Footer, likes and voters
    private void bindFooter() {
        // The like icon starts from the card's upVoted flag and the bookmark icon from
        // isBookmarked.
        updateLikeIcon(card.upVoted);
        updateBookmarkIcon();
        mFooterLikeBtnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick();
            }
        });
        // Commenting swaps the footer for the comment box and focuses the input with the keyboard.
        mFooterCommentBtnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFooterContainerLayout.setVisibility(View.GONE);
                mCommentBoxLayout.setVisibility(View.VISIBLE);
                PresentationUtility.requestFocusAndShowKeyboard(context, mPostComment);
            }
        });
        // Closing clears the draft and suggestions, sets the box INVISIBLE so it keeps its place
        // in the layout, brings the footer back and hides the keyboard.
        mCloseCommentBoxIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostComment.setText("");
                mUserSuggestionRV.setVisibility(View.GONE);
                mCommentBoxLayout.setVisibility(View.INVISIBLE);
                mFooterContainerLayout.setVisibility(View.VISIBLE);
                SystemUtil.hideKeyboard(context, mPostComment);
            }
        });
        mFooterLikeBtnImageView.setVisibility(UserPermissionUtil.canLikeContent(user) ? View.VISIBLE : View.GONE);
        mFooterCommentBtnImageView.setVisibility(UserPermissionUtil.canComment(user) ? View.VISIBLE : View.GONE);
        mFooterBookmarkBtnImageView.setVisibility(UserPermissionUtil.canBookmarkContent(user) ? View.VISIBLE : View.GONE);
        // The bottom comment bar is hidden while curation mode is on in DetailCardData;
        // setupCurateButtons shows the publish and reject bar instead.
        mCommentPostContainerMainLayout.setVisibility(UserPermissionUtil.canComment(user) && !DetailCardData.getInstance().isEnabled ? View.VISIBLE : View.GONE);
        // Adding to a pathway is offered only to permitted users, and never for pack, journey or
        // hidden cards.
        mFloatingAddCardButton.setVisibility(UserPermissionUtil.canAddToPathway(user) && !CardTypeUtil.isPackCard(card) && !CardTypeUtil.isJourneyCard(card) && !card.hidden ? View.VISIBLE : View.GONE);
    }

    private void onLikeClick() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        if (card == null) {
            return;
        }
        // The button is disabled and the icon flipped at once; setActionEnabled re-enables the
        // button and redraws the icon from card.upVoted when the result comes.
        mFooterLikeBtnImageView.setEnabled(false);
        final boolean like = !card.upVoted;
        updateLikeIcon(like);
        mDetailedCardPresenter.toggleLike(card, "Card");
    }

    private void updateLikeIcon(boolean liked) {
        if (mFooterLikeBtnImageView != null) {
            mFooterLikeBtnImageView.setImageDrawable(liked ? mDrawableLikeFilled : mDrawableLike);
            mFooterLikeBtnImageView.setColorFilter(liked ? themeColor : mColorBlack);
        }
    }

    private void updateBookmarkIcon() {
        if (mFooterBookmarkBtnImageView != null && card != null) {
            mFooterBookmarkBtnImageView.setImageDrawable(card.isBookmarked ? mBookmarkedDrawable : mBookmarkBlackDrawable);
            mFooterBookmarkBtnImageView.setColorFilter(card.isBookmarked ? themeColor : mColorBlack);
        }
    }

    /**
     * The voter adapter is made once, from the card's voters at that moment; afterwards
     * setActionEnabled adds or removes the current user in it.
     */
    private void refreshVoterSection() {
        if (card == null) {
            return;
        }
        if (voterAdapter == null) {
            voterAdapter = new VoterViewAdapter(context, card.voters != null ? card.voters : new ArrayList<User>(),
                    new VoterViewAdapter.VoterViewListener() {
                        @Override
                        public UserOnClickListener onUserIconClickListener(Context itemContext, User voter) {
                            return new UserOnClickListener(itemContext, sessionManager, voter, user, "detail_card_screen", null);
                        }
                    });
            mVoterViewContainerRV.setAdapter(voterAdapter);
        }
        boolean canLike = UserPermissionUtil.canLikeContent(user);
        boolean canComment = UserPermissionUtil.canComment(user);
        // The empty prompt is worded by permission; with neither permission it is hidden below.
        if (canLike && canComment) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLikeAndComment);
        } else if (canLike) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLike);
        } else {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToComment);
        }
        // Likes and comments count only where the user has the matching permission, so a user who
        // cannot like sees no like count.
        boolean hasVotes = canLike && card.votesCount > 0;
        boolean hasComments = canComment && card.commentsCount > 0;
        // The prompt shows when the user can act but nothing counted exists yet.
        mEmptyVotersListMsgTV.setVisibility((canLike || canComment) && !hasVotes && !hasComments ? View.VISIBLE : View.GONE);
        mVoterViewContainerRV.setVisibility(hasVotes && card.voters != null && card.voters.size() > 0 ? View.VISIBLE : View.GONE);
        mVoterLikeCountTextView.setVisibility(hasVotes ? View.VISIBLE : View.GONE);
        mVoterCommentCountTextView.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        // The plural suffix is 's' only for counts above 1, so 0 and 1 both use the bare label.
        setCountText(card.votesCount, String.format(mLikeLabel, card.votesCount > 1 ? "s" : ""), mVoterLikeCountTextView);
        setCountText(card.commentsCount, String.format(mCommentLabel, card.commentsCount > 1 ? "s" : ""), mVoterCommentCountTextView);
        // With no comments the static label shows; one comment uses the singular format and more
        // use the plural, both filled with the count.
        mCommentCountTV.setText(card.commentsCount > 0
                ? String.format(card.commentsCount > 1 ? mCommentsTotalLabel : mCommentTotalLabel, card.commentsCount)
                : mCommentStaticText);
    }

    /**
     * Builds a count label such as '3 likes': the number bold and black, then a space and the
     * message in light gray, both at mInteger_14 dp converted to pixels. The number's spans are
     * set before the append, and separate spans then cover only the message.
     */
    private void setCountText(int count, String message, AppCompatTextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(count));
        int textSize = PresentationUtility.dpToPx(context, (float) mInteger_14);
        builder.setSpan(new ForegroundColorSpan(mColorBlack), 0, builder.length(), 0);
        builder.setSpan(new AbsoluteSizeSpan(textSize), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(message);
        builder.setSpan(new ForegroundColorSpan(mColorLightGray), builder.length() - message.length(), builder.length(), 0);
        builder.setSpan(new AbsoluteSizeSpan(textSize), builder.length() - message.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Removing a bookmark is confirmed first, while adding one is sent at once. Either way the
     * button stays disabled until showCardWithFlags.
     */
    void clickOnBookmarkIcon() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        if (card == null) {
            return;
        }
        if (card.isBookmarked) {
            DialogBuilderUtil.createAlertDialog(context, mUnBookmarkText, mUnbookmarkConfirmLabel, mYesLabel, mNoLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mFooterBookmarkBtnImageView.setEnabled(false);
                            mDetailedCardPresenter.setBookmark(card, "Card", false);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true, organizationId);
        } else {
            mFooterBookmarkBtnImageView.setEnabled(false);
            mDetailedCardPresenter.setBookmark(card, "Card", true);
        }
    }
    //endregion

    //region Comments
    private void setupRecyclerViews() {
        mCommentListRV.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Nested scrolling is off, so the comment list moves with the page's scroll view instead
        // of scrolling on its own.
        mCommentListRV.setNestedScrollingEnabled(false);
        commentAdapter = new CommentListAdapter(context, mCommentListRV, new ArrayList<Comment>(), "detail_card_screen");
        commentAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(commentAdapter);

        mUserSuggestionRV.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The suggestion list is capped at the player's portrait height.
        mUserSuggestionRV.setMaxHeight(mPlayerViewHeightInPortraitMode);
        suggestionAdapter = new UserSuggestionListAdapter(context, new ArrayList<User>());
        suggestionAdapter.setOnItemClickListener(new UserSuggestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User suggested) {
                insertMention(suggested);
            }
        });
        mUserSuggestionRV.setAdapter(suggestionAdapter);

        LinearLayoutManager voterLayoutManager = new LinearLayoutManager(context);
        // Voter avatars run in a single horizontal row.
        voterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVoterViewContainerRV.setLayoutManager(voterLayoutManager);

        mDetailCardPollQuizFileOptionRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mDetailCardPollQuizFileOptionRecyclerView.setNestedScrollingEnabled(false);
        pollOptionAdapter = new PollOptionAdapter();
        mDetailCardPollQuizFileOptionRecyclerView.setAdapter(pollOptionAdapter);
    }

    private void setupCommentInput() {
        mPostComment.setHint(mWriteComment);
        mPostButton.setText(mPostStr);
        mPostButton.setTextColor(mHintColor);
        // The comment box starts INVISIBLE; the footer's comment button reveals it.
        mCommentBoxLayout.setVisibility(View.INVISIBLE);
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Suggestions are hidden when the text has no '@' at all.
                if (TextUtils.isEmpty(s) || !s.toString().contains("@")) {
                    mUserSuggestionRV.setVisibility(View.GONE);
                    return;
                }
                cursorPosition = mPostComment.getSelectionStart();
                // The mention being typed is the last '@' before the cursor; for 'hi @jo' with the
                // cursor at 6 that is index 3.
                atSignIndex = s.toString().substring(0, Math.max(0, cursorPosition)).lastIndexOf("@");
                if (atSignIndex < 0) {
                    mUserSuggestionRV.setVisibility(View.GONE);
                    return;
                }
                String textBeforeAt = s.toString().substring(0, atSignIndex);
                // A mention must start the text or follow a space, so an address like 'a@b'
                // triggers nothing. For 'hi @jo' the handle is 'jo', the text from after the '@'
                // up to the cursor.
                if (textBeforeAt.length() == 0 || textBeforeAt.charAt(textBeforeAt.length() - 1) == ' ') {
                    String handle = s.toString().substring(atSignIndex + 1, Math.max(atSignIndex + 1, cursorPosition));
                    if (mDetailedCardPresenter != null) {
                        // Any earlier search is cancelled first. A new one is sent only for a
                        // handle of two or more characters with no space, so '@j' only cancels.
                        mDetailedCardPresenter.cancelUserSuggestions();
                        if (!handle.contains(" ") && handle.length() > 1) {
                            mDetailedCardPresenter.searchUserSuggestions(handle);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The post label turns theme-colored once the text has something other than
                // spaces.
                boolean hasText = s != null && s.toString().trim().length() > 0;
                mPostButton.setTextColor(hasText ? themeColor : mHintColor);
            }
        });
    }

    private void insertMention(User suggested) {
        String text = mPostComment.getText().toString();
        // Stale positions, for example after the text was shortened, or a null user leave the text
        // unchanged.
        if (atSignIndex < 0 || atSignIndex >= text.length() || suggested == null) {
            return;
        }
        String handle = suggested.handle != null ? suggested.handle : "";
        if (!handle.startsWith("@")) {
            handle = "@" + handle;
        }
        String newText = text.substring(0, atSignIndex) + handle + " ";
        if (cursorPosition > -1 && cursorPosition < text.length()) {
            newText += text.substring(cursorPosition);
        }
        mPostComment.setText(newText);
        mPostComment.setSelection(mPostComment.getText().length());
        atSignIndex = -1;
        cursorPosition = -1;
        mUserSuggestionRV.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a card, before injection, or for users who cannot comment. A refresh
     * starts again at offset 0 and leaves the bottom spinner hidden, since the swipe spinner
     * covers it; results come to showComments.
     */
    private void loadComments(boolean refresh) {
        if (card == null || mDetailedCardPresenter == null || !UserPermissionUtil.canComment(user)) {
            return;
        }
        refreshingComments = refresh;
        if (refresh) {
            commentOffset = 0;
        }
        mLoadPreviousProgressBar.setVisibility(refresh ? View.GONE : View.VISIBLE);
        mDetailedCardPresenter.getCardComments(commentOffset, COMMENT_PAGE_SIZE, 0, refresh, card.id);
    }

    void loadMoreComment() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        // The offset moves before the request, so after the first page the next request asks from
        // 10, then from 20.
        commentOffset += COMMENT_PAGE_SIZE;
        loadComments(false);
    }

    void onPostCommentClick() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        // The text is trimmed, and an empty result shows a message instead of posting.
        String message = mPostComment.getText().toString().trim();
        if (message.isEmpty()) {
            showMessage(mPostEmptyMessage);
            return;
        }
        if (card != null) {
            // The input is cleared right after sending; the loader stays until showComment.
            showLoading();
            mDetailedCardPresenter.postCardComment(message, 0, card.id);
            mPostComment.setText("");
            SystemUtil.hideKeyboard(context, mPostComment);
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    private void updateCommentEmptyState() {
        if (mNoCommentContainer == null) {
            return;
        }
        // Empty means no adapter or no items. The whole comment section is hidden for users who
        // cannot comment.
        boolean empty = commentAdapter == null || commentAdapter.getItemCount() == 0;
        mNoCommentContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        mCommentBodyContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        mCommentsContainer.setVisibility(UserPermissionUtil.canComment(user) ? View.VISIBLE : View.GONE);
        mNoCommentMessageTV.setText(mNoCommentMessage);
        mTvNoCommentSubText.setText(mWriteComment);
    }

    /**
     * Connects the comment list's actions to the presenter, the navigators and the comment box.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {
        }

        @Override
        public void onLoadMore() {
            loadMoreComment();
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean isLike) {
        }

        @Override
        public Single likeOrUnlikeComment(String commentId, String contentType, boolean like) {
            // The adapter gets the presenter's Single and handles the like result itself.
            return mDetailedCardPresenter.requestLikeOrUnlike(commentId, contentType, like);
        }

        @Override
        public void onCommentClicked(Comment comment) {
        }

        @Override
        public void onCommentDeleteRequested(final Comment comment, final int parentCommentId) {
            if (comment == null) {
                return;
            }
            // Admins, and users allowed to modify the comment, get a delete confirmation. Anyone
            // else who did not write it is sent to the report screen, and an owner without modify
            // rights gets nothing.
            boolean canDelete = UserPermissionUtil.isAdmin(user) || PresentationUtility.canModifyComment(user, comment, card);
            if (canDelete) {
                DialogBuilderUtil.createAlertDialog(context, mDeleteStr, mDeleteStr + "?", mYesLabel, mNoLabel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The result arrives in showDeleteResult.
                                mDetailedCardPresenter.deleteComment(card.id, comment.id);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, true, organizationId);
            } else if (PresentationUtility.isNotCommentOwner(user, comment)) {
                CardNavigator.openReportIt(context, card.id, comment, "comment_screen");
            }
        }

        @Override
        public void onUserClicked(User commentUser) {
            if (commentUser != null) {
                // The profile opens as the user's own when the two ids match.
                ProfileNavigator.openUserProfile(context, organizationId, commentUser.id, user != null && user.id == commentUser.id,
                        "detail_card_screen", null);
            }
        }

        @Override
        public void onMentionSearch(String searchTerm) {
            if (mDetailedCardPresenter != null && PresentationUtility.hasText(searchTerm)) {
                mDetailedCardPresenter.searchUserSuggestions(searchTerm);
            }
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        // Replying opens the same comment box as the footer button.
        @Override
        public void onReplyClicked(int orgId, String url) {
            mFooterContainerLayout.setVisibility(View.GONE);
            mCommentBoxLayout.setVisibility(View.VISIBLE);
            PresentationUtility.requestFocusAndShowKeyboard(context, mPostComment);
        }

        @Override
        public void onReplySubmitted(int cardId, String screenType) {
            if (card != null && PresentationUtility.hasText(screenType)) {
                showLoading();
                // screenType is posted as the comment text, and cardId takes the slot that
                // onPostCommentClick fills with 0.
                mDetailedCardPresenter.postCardComment(screenType, cardId, card.id);
            }
        }
    };
    //endregion

    //region Clicks bound by the view binding
    void onClickFileTypeContainer() {
        if (card != null) {
            markStartedOnPlay();
            // Opening the file counts as starting the card; author and user ids fall back to 0
            // when missing.
            PresentationUtility.openCardFile(context, card, position, card.author != null ? card.author.id : 0, user != null ? user.id : 0);
        }
    }

    void onMediaPlayButtonClick() {
        toggleAudio();
    }

    void onControllerPlayButtonClick() {
        toggleAudio();
    }

    void onPlaybackSpeedChanged() {
        // The speed cycles 1, 1.25, 1.5 and back to 1. Exact float comparison works because the
        // field only ever holds these three literals.
        if (playbackSpeed == 1f) {
            playbackSpeed = 1.25f;
            mTvPlayBackSpeed.setText(mText1_2_5_x);
        } else if (playbackSpeed == 1.25f) {
            playbackSpeed = 1.5f;
            mTvPlayBackSpeed.setText(mText_1_5_X);
        } else {
            playbackSpeed = 1f;
            mTvPlayBackSpeed.setText(mText1X);
        }
        // Before any media is prepared only the label and the field change; toggleAudio applies
        // the speed later.
        if (playerManager != null && mediaPrepared) {
            playerManager.setPlaybackSpeed(playbackSpeed);
        }
    }

    void onControllerForward() {
        if (playerManager != null && mediaPrepared) {
            long duration = playerManager.getDuration();
            // Moves ahead ten seconds, stopping at the end: at 115000 ms of 120000 ms it seeks to
            // 120000 ms. An unknown duration puts no upper bound on the seek.
            playerManager.seekTo(Math.min(duration > 0 ? duration : Long.MAX_VALUE, playerManager.getCurrentPosition() + SEEK_STEP_MS));
            updateAudioProgress();
        }
    }

    void onControllerRewind() {
        if (playerManager != null && mediaPrepared) {
            // Moves back ten seconds, never below 0.
            playerManager.seekTo(Math.max(0L, playerManager.getCurrentPosition() - SEEK_STEP_MS));
            updateAudioProgress();
        }
    }

    void addSmartCardToPathwayButtonClick() {
        if (card != null) {
            CardNavigator.openAddSmartBiteToPathway(context, card.id, mScreenLabelAdd);
        }
    }

    void publishCurateContentClick() {
        curateCard(true);
    }

    void rejectCurateContentClick() {
        curateCard(false);
    }

    /**
     * Both buttons stay disabled until showMessageWithFlag. The request carries the selected index
     * kept in DetailCardData.
     */
    private void curateCard(boolean publish) {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            return;
        }
        if (card != null) {
            mCurateCardPublishBtn.setEnabled(false);
            mCurateCardRejectBtn.setEnabled(false);
            mDetailedCardPresenter.skipOrPublishCard(DetailCardData.getInstance().selectedIndex, card.id, publish);
        }
    }

    private void setupCurateButtons() {
        // Curation mode is a flag in the shared DetailCardData; while it is on, the publish and
        // reject bar replaces the comment bar.
        if (DetailCardData.getInstance().isEnabled) {
            mCurateContentBottomView.setVisibility(View.VISIBLE);
            mCommentPostContainerMainLayout.setVisibility(View.GONE);
            mCurateCardPublishBtn.setBackgroundDrawable(ActionBarUtil.tintDrawable(mCurateCardPublishBtnDrawable, themeColor));
            mCurateCardPublishBtn.setTextColor(Color.WHITE);
            mCurateCardPublishBtn.setText(mPublishBtnLabel);
            mCurateCardRejectBtn.setText(mRejectBtnLabel);
        } else {
            mCurateContentBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * The secondary action only dismisses the overlay; the primary one, labeled view or retry,
     * also reloads the card.
     */
    void clickOnSecondaryAction() {
        hideCardActionProgress();
    }

    void clickOnPrimaryAction() {
        hideCardActionProgress();
        refreshCard();
    }

    void viewAttendeesClick() {
        if (card != null && user != null) {
            try {
                // The card id must parse as an int; otherwise the sheet does not open and the
                // error is only logged. The sheet is shown through the child fragment manager, so
                // it belongs to this page.
                AttendeesBottomSheetFragment sheet = AttendeesBottomSheetFragment.newInstance(Integer.parseInt(card.id), user, user.id,
                        CardTypeUtil.isCardAuthor(card, user));
                sheet.show(getChildFragmentManager(), sheet.getTag());
            } catch (NumberFormatException ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception in viewAttendeesClick ==>> " + ex.getMessage());
                }
            }
        }
    }

    void viewChannelClick() {
        if (card != null && card.channels != null && card.channels.size() > 0) {
            // The same sheet type opens with the channel label and true here, and with no label
            // and false for groups.
            CardGroupAndChannelListBottomSheetFragment sheet = CardGroupAndChannelListBottomSheetFragment.newInstance(card, mChannelLabel, 0, true);
            sheet.show(getChildFragmentManager(), sheet.getTag());
        }
    }

    void viewGroupClick() {
        if (card != null && card.teams != null && card.teams.size() > 0) {
            CardGroupAndChannelListBottomSheetFragment sheet = CardGroupAndChannelListBottomSheetFragment.newInstance(card, null, 0, false);
            sheet.show(getChildFragmentManager(), sheet.getTag());
        }
    }
    //endregion

    //region Card action progress (share, assign, edit)
    private void showCardActionProgress(String message, boolean finished, boolean success) {
        if (mCardActionProgressDialogView == null) {
            return;
        }
        mCardActionProgressDialogView.setVisibility(View.VISIBLE);
        mCreatePostMessageView.setText(message);
        if (finished) {
            mCreatePostLottieAnimationView.cancelAnimation();
            mCreatePostPrimaryActionBtn.setVisibility(View.VISIBLE);
            mCreatePostSecondaryActionBtn.setVisibility(View.VISIBLE);
            mCreatePostPrimaryActionBtn.setText(success ? mViewPostStr : mRetryLabelStr);
            mCreatePostPrimaryActionBtn.setTextColor(themeColor);
            mCreatePostSecondaryActionBtn.setText(mDismissLabel);
        } else {
            mCreatePostLottieAnimationView.playAnimation();
            mCreatePostPrimaryActionBtn.setVisibility(View.GONE);
            mCreatePostSecondaryActionBtn.setVisibility(View.GONE);
        }
    }

    private void hideCardActionProgress() {
        if (mCardActionProgressDialogView != null) {
            mCreatePostLottieAnimationView.cancelAnimation();
            mCardActionProgressDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. Only events about this card
     * count: a started action shows progress, a finished one shows its outcome, and a successful
     * one also replaces the card and redraws it.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event == null || event.card == null || card == null || event.card.id == null || !event.card.id.equals(card.id)) {
            return;
        }
        boolean share = CardActionService.ACTION_TYPE_SHARE.equals(event.action);
        boolean assign = CardActionService.ACTION_TYPE_ASSIGN.equals(event.action);
        boolean edit = CardActionService.ACTION_TYPE_EDIT.equals(event.action);
        if (event.status == CardActionService.STATUS_STARTED) {
            // The label follows the action: share, assign, edit, and anything else is treated as
            // creating a post.
            showCardActionProgress(share ? mSharingLabelStr : assign ? mAssignText : edit ? mEditLabelText : mCreateLabelText, false, false);
        } else {
            boolean success = event.status == CardActionService.STATUS_SUCCESS;
            String message;
            if (share) {
                message = success ? mCardSharedSuccessfullyMessage : mCardSharedFailureMessage;
            } else if (assign) {
                message = success ? mCardAssignSuccessMessage : mCardAssignFailureMessage;
            } else if (edit) {
                message = success ? mPostUpdatedSuccessLabel : mPostUpdatedFailedLabel;
            } else {
                message = success ? mPostCreatedSuccessLabel : mPostCreatedFailedLabel;
            }
            showCardActionProgress(message, true, success);
            if (success) {
                card = event.card;
                bindCard();
            }
        }
    }

    /**
     * Card changes from elsewhere are matched by id. A deletion makes the host refresh its list.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event == null || event.card == null || card == null || event.card.id == null || !event.card.id.equals(card.id)) {
            return;
        }
        if (event.state == UpdateCardEvent.CardUpdateState.DELETE_EVENT) {
            if (callback != null) {
                callback.refreshCards();
            }
            return;
        }
        // A comment event whose cardId field holds 'comment_screen' only takes the new count and
        // reloads comments. Any other event with a state replaces the card and redraws. The voter
        // section is refreshed in both cases.
        if (event.comment != null && "comment_screen".equals(event.cardId)) {
            card.commentsCount = event.card.commentsCount;
            loadComments(true);
        } else if (event.state != null) {
            card = event.card;
            bindCard();
        }
        refreshVoterSection();
    }

    /**
     * Updated comments from elsewhere are passed to the adapter.
     */
    public void onEventMainThread(UpdateCommentEvent event) {
        if (event != null && event.getComment() != null && commentAdapter != null) {
            commentAdapter.updateComment(event.getComment());
        }
    }
    //endregion

    private void postCardUpdate(UpdateCardEvent.CardUpdateState state) {
        // Posts the current card with a state on the default bus, so subscribers elsewhere see the
        // change.
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.state = state;
        EventBus.getDefault().post(event);
    }

    private void showNoInternetSnackBar() {
        // Skipped once the views are unbound.
        if (mCoordinatorLayout != null) {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
        }
    }

    //region Playback, used by the host activity
    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Acts only in fullscreen: the activity is forced to portrait and the player gets its portrait
     * height again.
     */
    public void exitFullscreen() {
        if (fullscreen && getActivity() != null) {
            fullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mVideoPlayerView != null) {
                mVideoPlayerView.getLayoutParams().height = mPlayerViewHeightInPortraitMode;
                mVideoPlayerView.requestLayout();
            }
        }
    }

    /**
     * Called when the page leaves view, on pause and by the host. The player is paused only when
     * this page prepared media. The progress ticks always stop, and the audio label reads continue
     * once something was prepared.
     */
    public void pauseVideo() {
        if (playerManager != null && mediaPrepared) {
            playerManager.pause();
        }
        progressHandler.removeCallbacks(progressUpdater);
        if (mBtnAudioPlay != null && mediaPrepared) {
            mBtnAudioPlay.setText(mContinuePlayingText);
        }
        if (mIvControllerPlay != null) {
            mIvControllerPlay.setSelected(false);
        }
    }
    //endregion

    //region DetailedCardView
    @Override
    public void showCard(Card promotedCard, boolean isPromoted) {
        // A promoted or un-promoted copy is stored with its flag and announced. The toast shows
        // even when no card came back.
        if (promotedCard != null) {
            promotedCard.isOfficial = isPromoted;
            card = promotedCard;
            postCardUpdate(isPromoted ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        }
        showToast(isPromoted ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void showStatus(String cardId, Boolean isStarted) {
        // A started result may be for the container card or the page card, and the two are told
        // apart by id. The container is updated whatever its state; the page card only when it is
        // not completed, so a completed card is never set back to started.
        Card container = callback != null ? callback.getCard() : null;
        if (container != null && container.id.equals(cardId) && Boolean.TRUE.equals(isStarted)) {
            container.completionState = Assignment.TYPE_STARTED;
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = container;
            event.state = UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT;
            EventBus.getDefault().post(event);
        }
        if (card != null && cardId != null && cardId.equals(card.id) && Boolean.TRUE.equals(isStarted)
                && !CardTypeUtil.isCompleted(card)) {
            card.completionState = Assignment.TYPE_STARTED;
            postCardUpdate(UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT);
        }
    }

    @Override
    public void showComments(List<Comment> commentList, boolean clear) {
        // The swipe and bottom spinners stop first, even when no list arrives.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mLoadPreviousProgressBar != null) {
            mLoadPreviousProgressBar.setVisibility(View.GONE);
        }
        if (commentAdapter == null) {
            return;
        }
        if (commentList != null) {
            // The list is emptied when the presenter asks for it or a refresh is pending.
            if (clear || refreshingComments) {
                commentAdapter.clearComments();
                refreshingComments = false;
            }
            // Each page is reversed and put in front of what is shown, so pages returned
            // newest-first end up oldest at the top, and each further page lands above the last.
            // The load-previous link stays only after a full page.
            List<Comment> page = new ArrayList<>(commentList);
            Collections.reverse(page);
            commentAdapter.prependComments(page);
            mLoadPreviousCommentTV.setText(mLoadPreviousCommentMessage);
            mLoadPreviousCommentTV.setTextColor(themeColor);
            mLoadPreviousCommentTV.setVisibility(commentList.size() >= COMMENT_PAGE_SIZE ? View.VISIBLE : View.GONE);
        }
        updateCommentEmptyState();
    }

    @Override
    public void showPollAnswerResult(boolean answered) {
        hideLoading();
        // Results are updated locally: the attempt count rises, and the chosen option gains a vote
        // and is marked, so percentages include the new vote without a reload. Options at 3 and 1
        // votes with the second chosen become 3 and 2, shown as 60% and 40% with a scale of 100.
        if (answered && pollOptionAdapter != null) {
            card.hasAttempted = true;
            card.attemptCount++;
            PollOption chosen = pollOptionAdapter.getSelectedOption();
            if (chosen != null) {
                chosen.count++;
                chosen.isOptionAttempted = true;
                card.attemptedOption = chosen;
            }
            pollOptionAdapter.setOptions(card.options, true);
            postCardUpdate(UpdateCardEvent.CardUpdateState.SUBMIT_QUIZ_EVENT);
            // A correct answer in an assessment also gets a toast.
            if (chosen != null && card.isAssessment && chosen.isCorrect) {
                showToast(mYouGotItRightLabel);
            }
        } else if (!answered) {
            showToast(mSomeThingWentWrong);
        }
        if (mSubmitAnswerBtn != null) {
            updatePollSubmit();
        }
    }

    @Override
    public void showAttendees(boolean success, AttendeesData attendeesData) {
        // The label shows the total; a failure leaves it as it was.
        if (success && attendeesData != null && mAttendeesCountLabel != null) {
            mAttendeesCountLabel.setText(String.valueOf(attendeesData.total));
        }
    }

    @Override
    public void showCardState(boolean success, Card ratedCard) {
        // Only a successful result for this card updates the rating, all ratings and the average,
        // then redraws the rating area; the toast shows either way.
        if (success && ratedCard != null && card != null && ratedCard.id != null && ratedCard.id.equals(card.id)) {
            card.rating = ratedCard.rating;
            card.allRatings = ratedCard.allRatings;
            card.averageRating = ratedCard.averageRating;
            bindRatingSection();
            postCardUpdate(UpdateCardEvent.CardUpdateState.CARD_RATING);
        }
        showToast(success ? mCardRatingSuccessLabel : mCardRatingErrorLabel);
    }

    @Override
    public void showMarkAsComplete(boolean isRequestFromBottomSheet, MarkAsComplete markAsComplete, String contentType, String cardId) {
        showMarkAsCompleteRequesting(false);
        if (markAsComplete != null) {
            // The result is matched by id. A container result marks the container completed and
            // has the host refresh its cards. Otherwise the page card is completed, its button
            // redrawn and the change posted, and the host is told the card was seen at this
            // position.
            boolean forContainer = callback != null && callback.getCard() != null && cardId != null && cardId.equals(callback.getCard().id);
            if (forContainer) {
                callback.getCard().completionState = Assignment.TYPE_COMPLETED;
                showToast(mMarkedAsCompleteSuccessMessage);
                callback.refreshCards();
                return;
            }
            card.completionState = Assignment.TYPE_COMPLETED;
            bindMarkAsComplete();
            postCardUpdate(UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            showToast(mMarkedAsCompleteSuccessMessage);
            if (callback != null) {
                callback.markCardSeenAt(card, position);
            }
        } else {
            showToast(mMarkedAsCompleteFailureMessage);
        }
    }

    @Override
    public void showViltRegistration(boolean success, RegisterUserForVILT registerUserForVILT, String action) {
        // Success needs training details in the response. They replace the card's, so the redraw
        // below reads the new registration state. The toast is worded for unregistering, for a
        // pending request or for a completed registration.
        if (success && registerUserForVILT != null && registerUserForVILT.trainingDetails != null) {
            card.trainingDetails = registerUserForVILT.trainingDetails;
            showToast(EdDataConstant.unregisterAction.equals(action) ? mUnRegistrationSuccessToastMessage
                    : CardTypeUtil.isRegistrationPending(card) ? mPendingApprovalToastMessage : mRegistrationSuccessToastMessage);
            postCardUpdate(UpdateCardEvent.CardUpdateState.UPDATE_ALL);
        } else {
            showToast(mSomeThingWentWrong);
        }
        // The button is redrawn after every result, which also clears the requesting label set in
        // requestViltRegistration.
        if (mVILTMainContainer != null) {
            bindViltRegistration();
        }
    }

    @Override
    public void showMessage(boolean deleted, String cardId) {
        // A deleted card is announced, and the host refreshes its list.
        if (deleted) {
            showToast(mDeletedCardSuccessfully);
            postCardUpdate(UpdateCardEvent.CardUpdateState.DELETE_EVENT);
            if (callback != null) {
                callback.refreshCards();
            }
        } else {
            showToast(mDeleteErrorMessage);
        }
    }

    @Override
    public void showMessageWithFlag(boolean success, String cardId, boolean isPublished) {
        // The buttons are re-enabled whatever the outcome.
        if (mCurateCardPublishBtn != null) {
            mCurateCardPublishBtn.setEnabled(true);
            mCurateCardRejectBtn.setEnabled(true);
        }
        if (success) {
            showToast(isPublished ? mPublishContentMsg : mRejectedContentMsg);
            // Success ends curation mode in the shared DetailCardData and hides the bar with an
            // animation. It restores the comment bar for permitted users and posts the selected
            // index, as a string, for the curated channel list.
            DetailCardData.getInstance().isEnabled = false;
            if (mCurateContentBottomView != null) {
                AnimationUtil.slideDownAndHide(mCurateContentBottomView);
            }
            if (mCommentPostContainerMainLayout != null && UserPermissionUtil.canComment(user)) {
                mCommentPostContainerMainLayout.setVisibility(View.VISIBLE);
            }
            UpdateCurateChannelListEvent event = new UpdateCurateChannelListEvent();
            event.cardId = String.valueOf(DetailCardData.getInstance().selectedIndex);
            EventBus.getDefault().post(event);
        } else {
            showToast(isPublished ? mFailedToPublishErrorMsg : mFailedToRejectErrorMsg);
        }
    }

    @Override
    public void setActionEnabled(boolean liked, boolean success) {
        if (mFooterLikeBtnImageView != null) {
            mFooterLikeBtnImageView.setEnabled(true);
        }
        if (success && card != null) {
            // The count moves by one and never drops below 0. The current user is added to or
            // removed from the voters, the change is posted and the section redrawn.
            card.votesCount = Math.max(0, card.votesCount + (liked ? 1 : -1));
            if (voterAdapter != null && user != null) {
                if (liked) {
                    voterAdapter.addUser(user);
                } else {
                    voterAdapter.removeUserById(user.id);
                }
            }
            postCardUpdate(UpdateCardEvent.CardUpdateState.LIKE_EVENT);
            refreshVoterSection();
        }
        // The icon is redrawn from card.upVoted whether or not the request succeeded.
        updateLikeIcon(card != null && card.upVoted);
    }

    @Override
    public void showCardWithFlags(boolean bookmarked, boolean success, Card bookmarkCard) {
        // Re-enables the bookmark button. The toast and the posted event depend on success, and
        // the icon follows card.isBookmarked.
        if (mFooterBookmarkBtnImageView != null) {
            mFooterBookmarkBtnImageView.setEnabled(true);
        }
        if (success) {
            showToast(bookmarked ? mBookMarkSmartCardLabel : mUnBookMarkSmartCardLabel);
            postCardUpdate(UpdateCardEvent.CardUpdateState.BOOKMARK_EVENT);
        } else {
            showToast(mBookmarkFailureMessage);
        }
        updateBookmarkIcon();
    }

    @Override
    public void showCardDetail(Card detailCard) {
        updateCard(detailCard);
    }

    @Override
    public void showMarkAsCompleteResult(boolean isRequestFromBottomSheet, MarkAsComplete markAsComplete, String contentType, String cardId) {
        showMarkAsCompleteRequesting(false);
        if (markAsComplete != null) {
            // The state comes from the server response instead of being set here.
            card.completionState = markAsComplete.state;
            bindMarkAsComplete();
            postCardUpdate(UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            showToast(mMarkedAsInCompleteSuccessMessage);
        } else {
            showToast(mMarkedAsInCompleteFailureMessage);
        }
    }

    /**
     * The card loaded from the server replaces the one the pager gave, and the page is drawn again.
     */
    @Override
    public void updateCard(Card loadedCard) {
        if (mSwipeRefreshLayout != null) {
            // The swipe spinner stops for every result, including a null one.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (loadedCard == null) {
            return;
        }
        // An error result replaces the card only when nothing usable is shown, meaning no card or
        // one without a type, so a working page is not swapped for an error.
        if (PresentationUtility.hasText(loadedCard.errorMessage)) {
            if (card == null || card.cardType == null) {
                card = loadedCard;
                bindCard();
            }
            return;
        }
        card = loadedCard;
        // A good card is stored and reported to the host as seen at this position before the
        // redraw.
        if (callback != null) {
            callback.markCardSeenAt(card, position);
        }
        bindCard();
    }
    //endregion

    //region CardCommentView
    @Override
    public void showComments(List<Comment> comments) {
        showComments(comments, false);
    }

    @Override
    public void showComment(Comment comment) {
        hideLoading();
        if (comment != null && commentAdapter != null) {
            // A posted comment goes to the end of the list and the count rises by one. A
            // COMMENT_EVENT with the comment is then posted.
            commentAdapter.appendComment(comment);
            card.commentsCount++;
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.comment = comment;
            event.state = UpdateCardEvent.CardUpdateState.COMMENT_EVENT;
            EventBus.getDefault().post(event);
            refreshVoterSection();
        }
        updateCommentEmptyState();
    }

    @Override
    public void showCard(Card loadedCard) {
        updateCard(loadedCard);
    }

    @Override
    public void showDeleteResult(boolean isDeleted, int commentId) {
        hideLoading();
        if (isDeleted && commentAdapter != null) {
            // The comment is removed by id, and the count drops by one but never below 0.
            commentAdapter.removeComment(commentId, mDeletedCommentCardSuccessfully);
            card.commentsCount = Math.max(0, card.commentsCount - 1);
            refreshVoterSection();
            showToast(mDeletedCommentCardSuccessfully);
        } else if (!isDeleted) {
            showToast(mDeleteErrorMessage);
        }
        updateCommentEmptyState();
    }

    @Override
    public void showUserSuggestions(List<User> users) {
        // Suggestions show only when some came back; an empty or null list hides them.
        if (users != null && users.size() > 0) {
            mUserSuggestionRV.setVisibility(View.VISIBLE);
            suggestionAdapter.updateUsers(new ArrayList<>(users));
        } else {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    @Override
    public Card getCard() {
        return card;
    }
    //endregion

    //region LoadDataView
    @Override
    public void showLoading() {
        if (mLoaderLoaderLayout != null) {
            // The spinner is tinted each time it is shown.
            mLoader.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            mLoaderLoaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoaderLoaderLayout != null) {
            mLoaderLoaderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void showOfflineError() {
        hideLoading();
        showNoInternetSnackBar();
    }
    //endregion

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. Priority 10 puts this page ahead of subscribers registered at the default
        // priority.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the page is stopped are not delivered to it.
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ticks stop and media pauses before the views go. The player is detached from its view,
        // the presenter's work is disposed, and unbinding runs last, after which the view fields
        // are null.
        progressHandler.removeCallbacks(progressUpdater);
        if (playerManager != null && mediaPrepared) {
            playerManager.pause();
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setPlayer(null);
        }
        if (mDetailedCardPresenter != null) {
            mDetailedCardPresenter.disposeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Lists a poll's options. Before an answer one can be picked; after it each option shows its
     * share of the votes.
     */
    private class PollOptionAdapter extends RecyclerView.Adapter<PollOptionAdapter.OptionViewHolder> {
        /**
         * The options shown, replaced as a whole by setOptions.
         */
        private List<PollOption> options = new ArrayList<>();
        private boolean showResult;
        /**
         * Id of the picked option; 0 means none.
         */
        private int selectedOptionId;

        void setOptions(List<PollOption> newOptions, boolean result) {
            // A choice made while the card reloads stays, when the option is still offered and no
            // result was or is shown.
            boolean keep = !result && !showResult;
            options = newOptions != null ? newOptions : new ArrayList<PollOption>();
            showResult = result;
            if (!keep || getSelectedOption() == null) {
                selectedOptionId = 0;
            }
            notifyDataSetChanged();
        }

        boolean isShowingResult() {
            return showResult;
        }

        int getSelectedOptionId() {
            return selectedOptionId;
        }

        /**
         * Searches the current list by id; null when nothing is picked or the id is no longer in
         * the list.
         */
        PollOption getSelectedOption() {
            for (PollOption option : options) {
                if (option.id == selectedOptionId) {
                    return option;
                }
            }
            return null;
        }

        /**
         * Sum of all option counts, used as the base for percentages.
         */
        private int totalVotes() {
            int total = 0;
            for (PollOption option : options) {
                total += option.count;
            }
            return total;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_card_poll_option, parent, false);
            return new OptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int adapterPosition) {
            final PollOption option = options.get(adapterPosition);
            holder.label.setText(option.label);
            // A row is highlighted when it is picked, or, while results show, when it holds the
            // user's earlier answer.
            boolean selected = option.id == selectedOptionId || showResult && option.isOptionAttempted;
            holder.label.setTextColor(selected ? themeColor : mColorBlack);
            holder.itemView.setBackground(selected ? mMarkAsCompleteDrawable : mSmartCardUnSelectedBackground);
            if (showResult) {
                int total = totalVotes();
                // Integer division truncates: counts 2 and 1 with a scale of 100 give 66% and 33%.
                // With no votes at all every row shows 0%.
                int percent = total > 0 ? option.count * mInteger100 / total : 0;
                holder.result.setVisibility(View.VISIBLE);
                holder.result.setText(percent + "%");
                // In an assessment, correct options show their share in green.
                holder.result.setTextColor(card.isAssessment && option.isCorrect ? mGreenColor : mColorLightGray);
                // Result rows get no click listener. Clearing it matters because a recycled holder
                // may still carry one from picking mode.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.result.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking stores the id, redraws every row so the old highlight clears,
                        // and updates the submit button.
                        selectedOptionId = option.id;
                        notifyDataSetChanged();
                        updatePollSubmit();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView label;
            AppCompatTextView result;

            OptionViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_poll_option_label);
                result = itemView.findViewById(R.id.tv_poll_option_result);
            }
        }
    }
}
