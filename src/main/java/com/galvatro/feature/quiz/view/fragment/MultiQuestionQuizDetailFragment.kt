/*
 * Shows the detail screen for a multi-question quiz card: header details, an optional image,
 * video, audio or link attachment, a horizontal question list, start and answer-again buttons, and
 * the last attempt's result. The host activity supplies the user, organization, card and session
 * service in onCreate. onCreateView binds the views and registers the media broadcast receiver.
 * onActivityCreated then injects and attaches the presenter before the card is bound, because
 * rating, tracking, refresh, delete and promote calls all go through the presenter. Audio is
 * driven by intents to AudioPlayerService and answered through broadcasts. Video plays in an
 * embedded MediaController, and updated cards come back through presenter callbacks,
 * child-fragment callbacks and EventBus events.
 */
package com.galvatro.feature.quiz.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.button.MaterialButton
import android.support.design.card.MaterialCardView
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatRatingBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ContentRatingItem
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardFooterFragment
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener

import de.greenrobot.event.EventBus

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

// Value of Context.RECEIVER_NOT_EXPORTED, available from API level 33.
private const val RECEIVER_NOT_EXPORTED_FLAG = 0x4

/**
 * Acts as the presenter's view, the comment list's and footer's listener, and the audio seek bar's
 * change listener, so callbacks from all four arrive here and share the card field.
 */
class MultiQuestionQuizDetailFragment : LoadDataFragment(), MultiQuestionQuizDetailView,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    SeekBar.OnSeekBarChangeListener, CardFooterFragment.CardFooterFragmentListener {
    /**
     * Set only while a user-triggered refresh is in flight, and cleared by hideRefreshing.
     * showQuestionDetail rebinds and re-caches the card only while it is true.
     */
    private var refreshing: Boolean = false
    /**
     * Tracks whether the embedded player is in full screen, so the full-screen button knows which
     * way to toggle and isFullScreen can report it.
     */
    private var fullScreen: Boolean = false
    private var unbinder: Unbinder? = null
    private var quizAdapter: MultiQuestionQuizAdapter? = null
    /**
     * Last media reported by the audio service whose id matches this card. Position and time
     * broadcasts are applied only while it matches.
     */
    private var media: Media? = null
    /**
     * Shared by the video listener and the audio broadcast receiver. onAudioPlayPauseClick reads
     * it to choose between pause, play, ended and loading a new playlist.
     */
    private var mediaState: Media.MediaState? = null
    /**
     * Released and replaced every time the attachment is bound, and released again in
     * onDestroyView.
     */
    private var mediaController: MediaController? = null

    @Inject
    lateinit var mMultiQuestionQuizDetailPresenter: MultiQuestionQuizDetailPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @BindColor(R.color.quiz_right_status_color)
    @JvmField
    var mPassedStatusColor = 0

    @BindColor(R.color.quiz_wrong_status_color)
    @JvmField
    var mFailedStatusColor = 0

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp = 0

    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField
    var mPrimaryColorV2 = 0

    @BindView(R.id.group_multiQuestionAttachment_audioViews)
    lateinit var mAudioViewsGroup: Group

    @BindView(R.id.group_multiQuestionAttachment_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mQuizImageAspectRatio: String

    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    @BindView(R.id.recyclerView_multiQuestionDetail_questionList)
    lateinit var mRvQuestionList: RecyclerView

    @BindView(R.id.constraintLayout_multiQuestionDetail_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.layout_multi_question_quiz_attachment_container)
    lateinit var mAttachmentContainer: ConstraintLayout

    @BindView(R.id.coordinatorLayout_multiQuestionDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage)
    lateinit var mIvQuizBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizImage)
    lateinit var mIvQuizImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    @BindView(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    lateinit var mQuizImageContainer: MaterialCardView

    @BindView(R.id.materialCardView_multiQuestionAttachment_playerViewContainer)
    lateinit var mVideoPlayerViewContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindDrawable(R.drawable.ic_controller_full_screen)
    lateinit var mFullScreenIcon: Drawable

    @BindDrawable(R.drawable.ic_controller_full_screen_exit)
    lateinit var mFullScreenExitIcon: Drawable

    @BindView(R.id.progressBar_multiQuestionAttachment_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    @BindView(R.id.playerView_multiQuestionAttachment_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.frameLayout_multiQuestionDetail_commentFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.group_detailCardV2_groupsLabel)
    lateinit var mGroupLabelGroup: Group

    @BindView(R.id.materialButton_multiQuestionDetail_startQuiz)
    lateinit var mQuizStartButton: MaterialButton

    @BindView(R.id.materialButton_multiQuestionDetail_answerAgain)
    lateinit var mAnswerAgainButton: MaterialButton

    @BindView(R.id.nestedScrollView_multiQuestionDetail)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.group_detailCardV2_channelsLabel)
    lateinit var mGroupChannelCountLabel: Group

    @BindView(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    lateinit var mBtnSeeAttachment: MaterialButton

    @BindView(R.id.appCompatTextView_multiQuestionDetail_questionCountLabel)
    lateinit var mTvQuestionCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_overallRating)
    lateinit var mTvCardRating: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_publishedDate)
    lateinit var mTvPublishedDate: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
    lateinit var mTvCardLevel: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardDuration)
    lateinit var mTvCardDuration: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardPrice)
    lateinit var mTvCardPrice: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_correctCount)
    lateinit var mTvCorrectCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardViewsCount)
    lateinit var mTvCardViews: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_incorrectCount)
    lateinit var mTvInCorrectCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_passingStatus)
    lateinit var mTvPassingStatus: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
    lateinit var mTvCardType: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_channelsCount)
    lateinit var mTvChannelCount: AppCompatTextView

    @BindView(R.id.view_detailCardV2_channelGroupDivider)
    lateinit var mChannelGroupDivider: View

    @BindView(R.id.view_detailCardV2_cardLevelDivider)
    lateinit var mCardTypeDivider: View

    @BindView(R.id.appCompatTextView_cardDetailV2_groupsCount)
    lateinit var mTvGroupCount: AppCompatTextView

    @BindView(R.id.appCompatImageView_detailCardV2_completionState)
    lateinit var mIvCompletionState: AppCompatImageView

    @BindView(R.id.readMoreTextView_detailCardV2_cardTags)
    lateinit var mTvCardTags: ReadMoreTextView

    @BindView(R.id.ratingBar_detailCardV2_cardRatingStar)
    lateinit var mCardRatingBar: AppCompatRatingBar

    @BindView(R.id.seekBar_multiQuestionAttachment_audioProgress)
    lateinit var mSbAudioProgress: SeekBar

    @BindView(R.id.swipeRefreshLayout_multiQuestionQuizDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.quiz_passed_label)
    lateinit var mPassedLabel: String

    @BindString(R.string.quiz_failed_label)
    lateinit var mFailedLabel: String

    @BindString(R.string.quiz_correct_count_label)
    lateinit var mCorrectCountLabel: String

    @BindString(R.string.quiz_incorrect_count_label)
    lateinit var mIncorrectLabel: String

    @BindString(R.string.quiz_multi_question_count)
    lateinit var mQuestionCountLabel: String

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderDrawable: Drawable

    /**
     * Holds the host activity, captured in onCreate, and is used for every utility, service and
     * receiver call in this fragment.
     */
    private var context: Context? = null
    /**
     * Reacts only to STARTED, revealing the player and hiding the thumbnail and loader. Every
     * other state is just stored in mediaState.
     */
    private var mVideoPlayEventListener = object : MediaPlayerEventListener {
        override fun onMediaStateChanged(mediaState: Media.MediaState?, media: Media?) {
            this@MultiQuestionQuizDetailFragment.mediaState = mediaState
            when (mediaState) {
                Media.MediaState.STARTED -> {
                    mPlayerView.visibility = View.VISIBLE
                    mVideoThumbnailGroup.visibility = View.GONE
                    mPbVideoLoader.visibility = View.GONE
                }
                else -> {
                }
            }
        }

        override fun onPositionUpdated(position: Long) {
        }

        override fun onPlaybackSpeedChanged(speed: Media.PlayBackSpeed?) {
        }

        override fun onErrorMessage(errorMessage: String?) {
            //Do nothing
        }

        override fun onMediaChanged(previousMediaId: String?, media: Media?, index: Int) {
        }

        override fun onPlaylistLoaded(mediaList: List<Media>?, startIndex: Int) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            //Do nothing
        }

        override fun onMaxPositionReset(newMaxPosition: Long) {
            //Do nothing
        }
    }
    /**
     * Handles broadcasts from the audio service, dispatching on an action string carried as an
     * extra. Every branch except max-position reset ignores media whose id differs from this
     * card's id.
     */
    private val mediaBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_reset_max_position" -> {
                    val maxPosition = intent.getIntExtra(
                        "max_position_reset_bundle_key",
                        0
                    )
                    // 0 is also the default when the extra is missing, so a missing or zero value
                    // leaves the seek bar's max unchanged.
                    if (maxPosition != 0) {
                        mSbAudioProgress.max = maxPosition
                    }
                }
                "action_media_state_changed" -> {
                    // A missing or non-MediaState extra ends handling of this broadcast without
                    // touching the UI.
                    val mediaState = intent
                        .getSerializableExtra("state_changed_bundle_key") as? Media.MediaState
                        ?: return

                    val msgMedia = intent
                        .getSerializableExtra("media") as? Media
                    if (isMediaOfThisCard(msgMedia)) {
                        media = msgMedia
                        media?.mediaState = mediaState
                        // STARTED sizes the seek bar to the media length and shows the full length
                        // as remaining time, leaving the play icon as it is. PLAYING shows the
                        // pause icon, and any other state shows the play icon.
                        if (Media.MediaState.STARTED == mediaState) {
                            mSbAudioProgress.max = media?.length?.toInt() ?: 0
                            mTvAudioRemainingTime.text = media?.lengthText
                        } else {
                            if (Media.MediaState.PLAYING == mediaState) {
                                mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                            } else {
                                mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                            }
                        }
                        this@MultiQuestionQuizDetailFragment.mediaState = mediaState
                    }
                }
                "action_media_changed" -> {
                    val msgMedia = intent
                        .getSerializableExtra("media") as? Media
                    if (isMediaOfThisCard(msgMedia)) {
                        media = msgMedia
                    }
                }
                "action_update_position" -> {
                    // Checks the stored media field, not the intent's media, so position updates
                    // apply only after a matching state or media-changed broadcast has set it.
                    if (isMediaOfThisCard(media)) {
                        val msgPosition = intent.getIntExtra(
                            "position_changed_bundle_key",
                            0
                        )
                        AudioPlayerService.currentMedia = media
                        mSbAudioProgress.progress = msgPosition
                    }
                }
                "action_update_time" -> {
                    if (isMediaOfThisCard(media)) {
                        val msgTimeText =
                            intent.getStringExtra("media_current_time")
                        val msgRemainingTimeText =
                            intent.getStringExtra("media_remaining_time")
                        mTvAudioCurrentTime.text = msgTimeText
                        // For example, a remaining-time extra of "1:20" is shown as the minus
                        // string followed by "1:20".
                        mTvAudioRemainingTime.text = mMinusString + msgRemainingTimeText
                    }
                }
            }
        }
    }
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var cardId: String? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Parsed from the stored primary colour for the user's id (0 without a user). It colours the
     * swipe-refresh spinner.
     */
    private var themeColor: Int = 0
    private var listener: MultiQuestionQuizDetailFragmentListener? = null
    private var cardFooterFragment: CardFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null

    /**
     * Must be implemented by the host activity, because onCreate casts the activity to this type
     * and reads its whole state from it.
     */
    interface MultiQuestionQuizDetailFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getCard(): Card?
        fun getCardId(): String?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * This method is used to get user
     */
    override fun getUser(): User? {
        return this.user
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Returns the card id taken from the host, not the id of the current card object.
     */
    override fun getSourceId(): String? {
        return cardId
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The cast throws if the host activity does not implement the listener interface.
        listener = context as MultiQuestionQuizDetailFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        card = listener?.getCard()
        cardId = listener?.getCardId()
        sessionManagerService = listener?.getSessionManagerService()
        // Color.parseColor throws if the stored value is not a colour string it accepts.
        themeColor = Color.parseColor(
            PresentationUtility.getStoredPrimaryColor(context, user?.id ?: 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_multi_question_quiz_detail, container, false
        )
        // Binding has to happen before the setup calls below, because they touch the bound views
        // and bound resources.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        setupViews()
        registerReceivers()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must run first: loadQuizData and bindQuizData use the lateinit presenter, and
        // reading it before injection throws.
        initPresenter()
        loadQuizData()
        bindQuizData()
    }

    override fun onStart() {
        super.onStart()
        // The bus is lateinit and only injected in onActivityCreated, so the check avoids touching
        // it if injection did not happen.
        if (this::mEventBus.isInitialized) {
            if (!mEventBus.isRegistered(this)) mEventBus.register(this)
        }
    }

    /**
     * This method is used to initialize the presenter
     */
    private fun initPresenter() {
        // If no component is found, nothing is injected, and the presenter access on the next line
        // fails.
        getComponent(MultiQuestionQuizDetailComponent::class.java)?.inject(this)
        mMultiQuestionQuizDetailPresenter.attachView(this)
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            // When online, it reloads the card with refreshing set, refreshes comments and records
            // the view again. When offline, it shows the no-internet snack bar and stops the
            // spinner straight away.
            if (SystemUtil.isInternetAvailable(context)) {
                refreshing = true
                fetchCardDetail()
                commentListFragment?.refreshComments()
                loadQuizData()
            } else {
                onLoadPreviousRequested()
                hideRefreshing()
            }
        }
    }

    private fun setupViews() {
        // Both child fragments are looked up in the inflated layout. Either may be null, and every
        // later use is null-safe.
        commentListFragment = childFragmentManager.findFragmentById(
            R.id.fragment_multiQuestionDetail_commentListContainer
        ) as? CardDetailCommentListFragment
        cardFooterFragment = childFragmentManager.findFragmentById(
            R.id.fragment_multiQuestionDetail_bottomFooter
        ) as? CardFooterFragment
        mCardRatingBar.setIsIndicator(false)
        mPbVideoLoader.indeterminateDrawable
            .setColorFilter(mPrimaryColorV2, android.graphics.PorterDuff.Mode.SRC_ATOP)
        val progressDrawable: Drawable = mSbAudioProgress.progressDrawable
        val progressLayerDrawable =
            progressDrawable as? LayerDrawable
        // Tints the drawable at index 1 of the seek bar's layer list, when the progress drawable
        // is a LayerDrawable.
        val drawable = progressLayerDrawable?.getDrawable(1)
        drawable?.setColorFilter(mPrimaryColorV2, android.graphics.PorterDuff.Mode.SRC_ATOP)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mSbAudioProgress.thumb.setColorFilter(mPrimaryColorV2, PorterDuff.Mode.SRC_ATOP)
        }

        mSbAudioProgress.setOnSeekBarChangeListener(this)
        setupFullScreenButton()
    }

    private fun setupFullScreenButton() {
        mPlayerView.resizeMode = 0
        val controllerView =
            mPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        val fullScreenButton =
            controllerView.findViewById<ImageView>(R.id.exo_full_screen)!!
        // Swaps the icon before switching mode: the exit icon is shown while in full screen and
        // the enter icon otherwise.
        fullScreenButton.setOnClickListener {
            if (fullScreen) {
                fullScreenButton.setImageDrawable(mFullScreenIcon)
                exitFullScreen()
            } else {
                fullScreenButton.setImageDrawable(mFullScreenExitIcon)
                enterFullScreenMode()
            }
        }
    }

    private fun setupRatingBar() {
        // Set up after setCardRating has filled the bar, so on the first bind no listener is
        // attached while the stored rating is shown.
        mCardRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            val contentCompletion = UserContentCompletion()
            contentCompletion.completableId = card?.id
            val contentRatingItem = ContentRatingItem()
            contentRatingItem.level = card?.skillLevel
            // The float rating is truncated, so 3.5 stars is sent as 3.
            contentRatingItem.rating = rating.toInt()
            contentCompletion.contentRatingItem = contentRatingItem
            mMultiQuestionQuizDetailPresenter.rateContent(contentCompletion)
        }
    }

    private fun loadQuizData() {
        // Asks the presenter to record a view of this card with type "quiz". It runs on first
        // creation and again on each online refresh.
        mMultiQuestionQuizDetailPresenter.trackCardView(card?.id, "quiz")
    }

    private fun bindQuizData() {
        // Any exception stops the remaining steps and is only logged when logging is enabled, so a
        // failure partway leaves later sections showing stale values.
        try {
            card?.let { _card ->
                setupAttachment(_card)
                setupQuestionCount(_card)
                setupQuestionList(_card)
                setupQuizStartButton(_card)
                setupQuizResult(_card)
                CardDetailUtil.setPublishDate(mTvPublishedDate, _card)
                CardDetailUtil.setCardTags(
                    context,
                    mTvCardTags,
                    _card,
                    user?.organizationId ?: 0
                )
                CardDetailUtil.setCardRating(context, mCardRatingBar, mTvCardRating, _card)
                setupRatingBar()
                CardDetailUtil.setCardViews(context, mTvCardViews, _card)
                CardDetailUtil.setCardLevel(mIvCompletionState, mTvCardLevel, mCardTypeDivider, _card)
                CardDetailUtil.setCardType(mTvCardType, context, _card)
                CardDetailUtil.setDuration(mTvCardDuration, _card)
                CardDetailUtil.setPrice(context, user, organization, mTvCardPrice, _card)
                CardDetailUtil.setChannelAndGroupCounts(
                    mTvChannelCount, mTvGroupCount,
                    mChannelGroupDivider, mGroupChannelCountLabel, mGroupLabelGroup, _card
                )
                cardFooterFragment?.setCard(_card)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside setupQuizData() ==> " + e.message)
        }
    }

    private fun setupQuestionCount(card: Card) {
        val quizDetails = card.quiz
        val questions: MutableList<QuizQuestion>? = quizDetails?.quizQuestions
        if (quizDetails != null && questions != null) {
            mTvQuestionCount.visibility = View.VISIBLE
            // The count fills the first placeholder and a plural suffix the second. For example, 3
            // questions gives "s" and 1 question gives "".
            val label = String.format(
                mQuestionCountLabel,
                questions.size, if (questions.size > 1)
                    "s" else ""
            )
            mTvQuestionCount.text = label
        } else {
            mTvQuestionCount.visibility = View.GONE
        }
    }

    private fun setupQuestionList(card: Card) {
        val quizDetails = card.quiz
        quizAdapter = MultiQuestionQuizAdapter(context, quizDetails?.quizQuestions, card)
        quizAdapter?.setListener(object :
            MultiQuestionQuizAdapter.MultiQuestionQuizAdapterListener {
            override fun onItemClick(position: Int) {
                startQuizAttempt(position, false)
            }
        })
        mRvQuestionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvQuestionList.adapter = quizAdapter
    }

    private fun setupQuizStartButton(card: Card) {
        val quizDetail = card.quiz

        if (quizDetail != null) {
            // Without quiz details the button keeps whatever visibility it already had.
            mQuizStartButton.visibility = if (quizDetail.hasAttempted) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setupQuizResult(card: Card) {
        // Without quiz details neither the answer-again button nor the result views are changed.
        val quizDetail = card.quiz ?: return
        setupAnswerAgainButton(quizDetail)
        if (quizDetail.hasAttempted) {
            mTvCorrectCount.visibility = View.VISIBLE
            mTvInCorrectCount.visibility = View.VISIBLE
            mTvPassingStatus.visibility = View.VISIBLE
            if (quizDetail.passed) {
                mTvPassingStatus.text = mPassedLabel
                mTvPassingStatus.setTextColor(mPassedStatusColor)
            } else {
                mTvPassingStatus.text = mFailedLabel
                mTvPassingStatus.setTextColor(mFailedStatusColor)
            }
            setupCorrectIncorrectCounts(quizDetail)
        } else {
            mTvCorrectCount.visibility = View.GONE
            mTvInCorrectCount.visibility = View.GONE
            mTvPassingStatus.visibility = View.GONE
        }
    }

    private fun setupAnswerAgainButton(quizDetail: Quiz) {
        // Shown only when the quiz both allows re-answering and has already been attempted.
        mAnswerAgainButton.visibility = if (quizDetail.reAnswerable && quizDetail.hasAttempted) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupCorrectIncorrectCounts(quizDetail: Quiz) {
        val questions: MutableList<QuizQuestion>? = quizDetail.quizQuestions
        if (questions != null) {
            var correctCount = 0
            var wrongCount: Int
            wrongCount = 0
            // Each question whose passed value isTrue counts as correct, and every other question,
            // including one with no value, counts as wrong. For example, 5 questions with 3 passed
            // give 3 correct and 2 wrong.
            questions.forEach {
                if (isTrue(it.passed)) correctCount++
                else wrongCount++
            }
            mTvInCorrectCount.visibility = View.VISIBLE
            mTvInCorrectCount.text = String.format(mIncorrectLabel, wrongCount)
            mTvCorrectCount.visibility = View.VISIBLE
            mTvCorrectCount.text = String.format(mCorrectCountLabel, correctCount, ",")
        }
    }

    private fun setupAttachment(card: Card) {
        val filestack: MutableList<Filestack>? = card.filestack
        // A null or empty filestack hides the whole attachment area. Otherwise only the first
        // item's mime type decides the layout.
        if (filestack?.isNotEmpty() == true) {
            mAttachmentContainer.visibility = View.VISIBLE
            val fileMimeType = filestack[0].mimetype
            // Branches are tried in order (image, video, then audio), and the first predicate that
            // returns true wins.
            when (true) {
                CardTypeUtil.isImageMimeType(fileMimeType) -> {
                    // For image type attachment.
                    mQuizImageContainer.visibility = View.VISIBLE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.GONE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    AdapterItemCommonMethod.setAspectRatioLayout(context, mQuizImageContainer, mQuizImageAspectRatio)
                    val url: String? = ImageUtil.getCardImageUrl(card)
                    ImageUtil.getInstance().loadImage(context, url, mIvQuizImage, false)
                    ImageUtil.getInstance().loadBlurredImage(context, url, mIvQuizBlurImage, user)
                }
                CardTypeUtil.isVideoMimeType(fileMimeType) -> {
                    // For video type attachment.
                    mQuizImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.GONE
                    mVideoPlayerViewContainer.visibility = View.VISIBLE
                    setupVideoPlayer()
                    loadVideoAttachment(filestack[0])
                }
                CardTypeUtil.isAudioMimeType(fileMimeType) -> {
                    // For audio type attachment
                    mQuizImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.VISIBLE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    // Any previous controller is released before a new one is created, so
                    // rebinding does not keep an old one alive. Audio playback itself goes through
                    // AudioPlayerService intents.
                    mediaController?.release()
                    mediaController = MediaController(context)
                }
                else -> {
                    // Any other mime type shows a button that opens the first attachment's URL in
                    // the browser.
                    mQuizImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.VISIBLE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    mIvVideoPlayIcon.visibility = View.GONE
                }
            }
        } else {
            // For no attachment.
            mAttachmentContainer.visibility = View.GONE
        }
    }

    private fun fetchCardDetail() {
        card?.let {
            // Passes the refreshing flag to the presenter. The result comes back through
            // showQuestionDetail or showQuestionError.
            mMultiQuestionQuizDetailPresenter.loadCard(it.id, refreshing)
        }
    }

    override fun showQuestionDetail(card: Card?) {
        card?.let {
            this.card = it
            // The card field is always replaced, but views and cache are updated only during a
            // user refresh. Both this path and the error path clear the refresh state.
            if (refreshing) {
                bindQuizData()
                updateCardInCache(it)
            }
        }
        hideRefreshing()
    }

    override fun showQuestionError(t: Throwable?) {
        showToast(mSomethingWentWrongMessage)
        hideRefreshing()
    }

    override fun showAttemptResult(card: Card?) {
        card?.let {
            // Applies the result only when its id matches the current card, ignoring case, and
            // copies just the two rating fields onto the current card.
            if (it.id.equals(this.card?.id, ignoreCase = true)) {
                this.card?.userRating = it.userRating
                this.card?.averageRating = it.averageRating
                this.card?.let { currentCard ->
                    CardDetailUtil.setCardRating(context, mCardRatingBar, mTvCardRating, currentCard)
                    updateCardInCache(currentCard)
                    postCardUpdateEvent(this.card, null)
                }
                showToast(mCardRatingSuccessLabel)
            }
        }
    }

    override fun showLoadError(t: Throwable) {
        showToast(mCardRatingErrorLabel)
    }

    private fun hideRefreshing() {
        // Stops the spinner and clears the refreshing flag, even when the spinner was not showing.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        refreshing = false
    }

    fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // The success message is handed to the presenter along with the card id and the user's
            // uid (0 without a user).
            mMultiQuestionQuizDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false, deletedSuccessfulMessage)
        }
    }

    override fun onCardCommentsUpdated(card: Card?) {
        card?.let {
            this.card = it
            // The footer gets the new card, the cache is updated, and an update event is posted
            // for other screens.
            cardFooterFragment?.updateCard(this.card)
            updateCardInCache(it)
            onEventUpdateCommentCount(it)
        }
    }

    override fun onCommentPosted(card: Card?, comment: Comment?) {
        commentListFragment?.onCommentUpdated(card, comment)
    }

    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
        }
    }

    override fun onLoadPreviousRequested() {
        showSnackBar()
    }

    override fun onLoginRequired() {
        showSnackBar()
    }

    /**
     * Also finishes the host activity after showing the message, so the screen closes.
     */
    override fun showMessage(message: String) {
        showToast(message)
        (context as Activity).finish()
    }

    override fun showDeleteError(t: Throwable?) {
        showToast(mSomethingWentWrongMessage)
    }

    override fun applyOfficialState(card: Card?, isOfficial: Boolean) {
        // The card is changed in place before the PROMOTE or UN_PROMOTE event is posted, so
        // listeners receive the updated flag.
        card?.isOfficial = isOfficial
        if (isOfficial) {
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.PROMOTE)
        } else {
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        }
        val successMessage: String =
            if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted
        showToast(successMessage)
    }

    override fun showPromoteError() {
        showToast(mSomethingWentWrongMessage)
    }

    fun saveCard(card: Card?) {
        mMultiQuestionQuizDetailPresenter.promoteCard(card)
    }

    fun unsaveCard(card: Card?) {
        mMultiQuestionQuizDetailPresenter.unPromoteCard(card)
    }

    override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
        //Do nothing
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        //Do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeking happens only when the drag ends, sending the final progress (0 with no seek bar)
        // to the audio service.
        seekAudio(seekBar?.progress ?: 0)
    }

    @OnClick(R.id.materialButton_multiQuestionDetail_startQuiz)
    fun onStartQuizClick() {
        // Starts from the first question as a fresh attempt.
        startQuizAttempt(0, false)
    }

    @OnClick(R.id.materialButton_multiQuestionDetail_answerAgain)
    fun onAnswerAgainButtonClick() {
        // Starts from the first question with answerAgain set, which is only done from this
        // button.
        startQuizAttempt(0, true)
    }

    @OnClick(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    fun onImageContainerClick() {
        val imageUrl: String? = ImageUtil.getCardImageUrl(card)
        // Opens the card image in the image viewer, or shows the generic error when no image URL
        // is found.
        if (imageUrl != null) {
            ImageUtil.getInstance()
                .showProfileImage(context, imageUrl, card?.title, card?.author, false, false)
        } else {
            showToast(mSomethingWentWrongMessage)
        }

    }

    @OnClick(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    fun onSeeAttachmentClick() {
        card?.let {
            val filestack: MutableList<Filestack>? = it.filestack
            // Opens only the first filestack item, and does nothing if there is none.
            val filestackItem = filestack?.getOrNull(0)
            filestackItem?.let { _filestackItem ->
                val attachmentUrl: String = _filestackItem.url
                BrowserNavigator.openBrowser(
                    context, attachmentUrl, card?.title, true,
                    user?.organizationId ?: 0
                )
            }
        }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    fun onAudioPlayPauseClick() {
        // Does nothing without a first attachment. The current media state decides which service
        // action is sent.
        val filestackItem = card?.filestack?.getOrNull(0) ?: return
        when (mediaState) {
            Media.MediaState.PLAYING -> {
                val intent = Intent(context, AudioPlayerService::class.java)
                intent.action = "action_media_pause"
                context?.startService(intent)
            }
            Media.MediaState.PAUSED -> {
                val intent = Intent(context, AudioPlayerService::class.java)
                intent.action = "action_media_play"
                context?.startService(intent)
            }
            Media.MediaState.ENDED -> {
                val intent = Intent(context, AudioPlayerService::class.java)
                intent.action = "action_media_ended"
                context?.startService(intent)
            }
            else -> {
                // With no known state yet, or any state other than playing, paused or ended, a
                // fresh single-item playlist is sent to the service.
                playAudioAttachment(filestackItem)
            }
        }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioForward)
    fun onAudioForward() {
        setFastForwarding(true)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioRewind)
    fun onAudioRewind() {
        setFastForwarding(false)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    fun onVideoPlayIconClick() {
        openVideoNavigator(card, 0)
    }

    private fun playAudioAttachment(filestack: Filestack) {
        val mediaList = ArrayList<Media>()
        // The media id is set to the card id so the service's broadcasts pass isMediaOfThisCard
        // for this screen.
        val media = Media()
        media.setId(card?.id)
        media.url = PresentationUtility.getResolvedFilestackUrl(
            context,
            filestack.url, false
        )
        media.urlType = 0
        media.type = 0
        mediaList.add(media)
        val intent = Intent(context, AudioPlayerService::class.java)
        intent.action = "action_media_playlist_loaded"
        intent.putExtra("media_list", mediaList as Serializable)
        context?.startService(intent)
    }

    /**
     * The position is in the same units as the seek bar, whose max comes from the media length in
     * the receiver.
     */
    private fun seekAudio(seekPositionChanged: Int) {
        val intent = Intent(context, AudioPlayerService::class.java)
        intent.action = "action_media_seek_change"
        intent.putExtra("position_changed_bundle_key", seekPositionChanged)
        context?.startService(intent)
    }

    private fun setFastForwarding(isFastForwarding: Boolean) {
        val intent = Intent(context, AudioPlayerService::class.java)
        intent.action = "action_fast_forwarding_change"
        intent.putExtra("is_fast_forward", isFastForwarding)
        context?.startService(intent)
    }

    private fun setupVideoPlayer() {

        CardDetailUtil.setBannerImages(
            mIvVideoImage, mIvVideoBlurImage, context, card, user,
            mVideoPlaceholderDrawable
        )
        AdapterItemCommonMethod.setAspectRatioLayout(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
        // Releases any earlier controller before creating one with the video listener, so a rebind
        // after refresh or quiz submission replaces the player.
        mediaController?.release()
        mediaController = MediaController(context)
        mediaController?.setEventListener(mVideoPlayEventListener)
    }

    /**
     * Returns true only for non-null media whose id equals the current card's id, ignoring case.
     * With no card, the comparison is against null.
     */
    private fun isMediaOfThisCard(media: Media?): Boolean {
        if (media != null) {
            val msgMediaId = media.getId()
            if (msgMediaId.equals(card?.id, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun loadVideoAttachment(filestack: Filestack) {
        // With autoplay enabled, the loader shows until the listener sees STARTED. Otherwise the
        // play icon opens the video on a separate screen.
        if (OrganizationUtil.isVideoAutoPlayEnabled(context, organization)) {
            mPbVideoLoader.visibility = View.VISIBLE
            mIvVideoPlayIcon.visibility = View.GONE
            playVideoInPlayer(card, filestack)
        } else {
            mIvVideoPlayIcon.visibility = View.VISIBLE
            mPbVideoLoader.visibility = View.GONE
            mPlayerView.visibility = View.GONE
        }
    }

    private fun playVideoInPlayer(card: Card?, filestack: Filestack) {
        val media = Media()
        media.setId(card?.id)
        media.url = PresentationUtility.getResolvedFilestackUrl(
            context, filestack.url, true
        )
        media.urlType = 0
        media.type = 1
        val mediaList = ArrayList<Media>()
        mediaList.add(media)
        // The player view is attached after the playlist is loaded into the controller.
        mediaController?.loadPlaylist(mediaList, true)
        mediaController?.setPlayerView(mPlayerView)
    }

    private fun updateCardInCache(card: Card) {
        // Both outcomes of the cache save are ignored.
        sessionManagerService?.saveCard(
            object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean) {
                }

                override fun onError(error: Throwable?) {
                }
            },
            card
        )
    }

    private fun startQuizAttempt(position: Int, answerAgain: Boolean) {
        card?.let {
            // The card is cached first. Navigation happens only when the save reports true and
            // uses the card id at that moment. On failure, the error is only logged.
            sessionManagerService?.saveCard(
                object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(ready: Boolean) {
                        if (ready) {
                            CardNavigator.openMultiQuestionQuizConsumption(context, card?.id, position, answerAgain)
                        }
                    }

                    override fun onError(error: Throwable?) {
                        if (EdDataConstant.enableLog)
                            Timber.e("onError() inside addCard() ==> Error ${error?.message}")
                    }

                }, it
            )
        }
    }

    private fun onEventUpdateCommentCount(card: Card) {
        val event = UpdateCardEvent()
        event.card = card
        // Posted on the default bus with bookmarked set and the screen-type constant in cardId.
        // The handler below ignores it because it has no SUBMIT_QUIZ_EVENT state.
        event.bookmarked = true
        event.cardId = EdPresentationConstant.ScreenType.multiQuestionQuizDetailScreen
        EventBus.getDefault().post(event)
    }

    private fun postCardUpdateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = it
            event.state = state
            // The screen-type constant goes into cardId, and the state may be null, as on the
            // rating path.
            event.cardId = EdPresentationConstant.ScreenType.multiQuestionQuizDetailScreen
            EventBus.getDefault().post(event)
        }
    }

    private fun showSnackBar() {
        // Anchored using the footer fragment's id, or 0 without a footer.
        SnackBarUtil.showNoInternetSnackBarAnchored(
            mCoordinatorLayout, context,
            user?.organizationId ?: 0, cardFooterFragment?.id ?: 0
        )
    }

    private fun openVideoNavigator(card: Card?, playBackPosition: Int) {
        if (SystemUtil.isInternetAvailable(context)) {
            // Always starts at position 0, whatever playBackPosition is passed.
            VideoNavigator.playCardVideo(context, card, 0, user?.uid ?: 0, user?.organizationId ?: 0)
        } else {
            showSnackBar()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape locks scrolling and refresh, hides the comment footer, makes the video
        // container fill the width and the screen height, and removes padding. Any other
        // orientation restores these.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.setEnableScrolling(false)
            mCommentFooterContainer.visibility = View.GONE
            val params = mVideoPlayerViewContainer.layoutParams as ConstraintLayout.LayoutParams
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // Reads the display height at the time of the change. In landscape that is the short
            // side.
            params.height = getScreenHeight()
            mVideoPlayerViewContainer.layoutParams = params
            mMainContainer.setPadding(0, 0, 0, 0)
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.setEnableScrolling(true)
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setAspectRatioLayout(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
            // Restores the video aspect ratio and 16dp top and bottom padding to match the
            // portrait layout.
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
        }
    }

    private fun getScreenHeight(): Int {
        val dm = DisplayMetrics()
        // Without an activity the metrics stay at their defaults, and the height returned is 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        return dm.heightPixels
    }

    private fun enterFullScreenMode() {
        // Hide the status and navigation bars while the video is in full screen.
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // Forcing landscape triggers onConfigurationChanged's landscape branch when the activity
        // handles the change itself.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreen = true
    }

    fun exitFullScreen() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        // Always returns to portrait, clears the system UI flags and shows the action bar again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreen = false
    }

    fun isFullScreen(): Boolean {
        return fullScreen
    }

    private fun registerReceivers() {
        try {
            val filter = IntentFilter("media_controller_broadcast_receiver")
            // On API 33 and above, the not-exported flag is passed with the receiver. Registration
            // failures are only logged.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                context?.registerReceiver(
                    mediaBroadcastReceiver,
                    filter,
                    RECEIVER_NOT_EXPORTED_FLAG
                )
            } else {
                context?.registerReceiver(
                    mediaBroadcastReceiver,
                    filter
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside registerReceivers : Error ${e.message}")
        }
    }

    private fun unregisterReceivers() {
        try {
            // Any exception, such as unregistering a receiver that was never registered, is caught
            // and only logged.
            context?.unregisterReceiver(mediaBroadcastReceiver)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside unRegisterReceivers ==> Error : ${e.message} ")
        }
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        // Called by EventBus on the main thread for each UpdateCardEvent. Only events with state
        // SUBMIT_QUIZ_EVENT replace the card and rebind the screen.
        if (event != null && event.state == UpdateCardEvent.CardUpdateState.SUBMIT_QUIZ_EVENT) {
            // The event's card is replaced with the media-resolved card before it becomes the
            // current card.
            event.card = PresentationUtility.resolveCardMedia(context, event.card)
            card = event.card
            bindQuizData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bound views are released, the receiver is unregistered and the controller is released
        // together with the view. The EventBus registration lasts until onDestroy.
        unbinder?.unbind()
        unregisterReceivers()
        mediaController?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the bus was injected and this fragment is registered, the same check
        // used in onStart.
        if (this::mEventBus.isInitialized) {
            if (mEventBus.isRegistered(this)) mEventBus.unregister(this)
        }
    }
}
