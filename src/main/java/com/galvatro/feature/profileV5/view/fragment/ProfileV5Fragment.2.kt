package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.BindView
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

/**
 * Profile screen fragment; it also listens to app bar offset changes.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    AssignmentView, ProfileV5View {

    /**
     * Must be assigned before any card callback runs, since the mini-card listener reads it for
     * offline paths, offline status and links. Reading an unassigned lateinit property throws.
     */
    lateinit var appContext: Context
    /**
     * Same rule as appContext. The ?. calls on it below do not guard against it being unassigned;
     * reading it before assignment still throws.
     */
    lateinit var profileV5Listener: ProfileV5Listener

    private var isDataLoaded = false
    private var mCurrentPage: Int = 0

    private var mUser: User? = null
    private var mOrganization: Organization? = null

    private var mUnbinder: Unbinder? = null
    private var mSessionManagerService: SessionManagerService? = null
    private var mUserBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null


    private var profileContentAdapter: ProfileContentAdapter? = null

    private var tabConfigs: List<CustomTabConfig>? = null

    private var mCurrentUser: User? = null
    private var viewCache: HashMap<*, *>? = null
    private var currentPosition = -1
    private var carouselLimit = 10

    /**
     * ButterKnife views are usable only while bound; mUnbinder holds the binding.
     */
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout


    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView
    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar


    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView


    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    private var isLoadingContent = false
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    private var isReadOnly: Boolean = false // this is for readonly fragments

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        override fun onTopicsChipClicked() {
            // Read-only profiles never leave for onboarding from a topic chip.
            if (!isReadOnly) {
                navigateToOnboarding()
            }
        }
    }

    /**
     * Card callbacks for this screen. setCardFavorite, setSelectedIndex, updateCardProgress and
     * requestChannelUnlock do nothing here, and getCurrentCard and checkCardAccess always return
     * null.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun getCardLabel(card: Card?): String? {
            // Returns null until a user with a uid is loaded, because the offline file path is
            // keyed by that uid.
            return mUser?.uid?.let { PresentationUtility.getOfflineFilePath(appContext, it, card) }
        }

        override fun getCardProgress(card: Card?): Single<Int>? {
            // Null rather than a Single when no user uid is known, so callers must handle a
            // missing progress source.
            return mUser?.uid?.let {
                PresentationUtility.fetchOfflineStatus(
                    appContext,
                    it, card?.id
                )
            }
        }

        override fun openCardList(context: Context?, contextId: String?, cards: java.util.ArrayList<Card>?) {
            mGalvaTroAnalyticsService?.trackCards(context, contextId, cards)
        }

        override fun navigateToCard(card: Card?, cardId: String?) {
            // Forwarded only when both the card and its id are present; otherwise the tap is
            // dropped without feedback.
            card?.let {
                cardId?.let { contextId ->
                    profileV5Listener?.onCardShared(it, contextId)
                }
            }
        }

        override fun fetchProgressCount(uid: String?, progressCount: Int, m: ApiCallback<Int>?) {
            mProfileV5Presenter.updateOfflineContentStatus(uid, progressCount, m)
        }

        override fun setCardFavorite(card: Card?, markAsFavorite: Boolean) {
        }

        override fun shareCard(card: Card?) {
            card?.let { profileV5Listener?.onCardClick(it) }
        }

        override fun setSelectedIndex(index: Int, isPreviewMode: Boolean) {
        }

        override fun onMiniCardSelected(card: Card?) {
            // Keeps the cached copy in step with the card the user selected.
            updateCardInCache(card)
        }

        override fun showCardMenu(view: View?, mContext: Context?, user: User?, position: String?) {
            // In read-only mode the card menu never opens. The click listener is built per call
            // and fired at once with the tapped view.
            if (!isReadOnly) {
                createUserClickListener(
                    mContext,
                    mSessionManagerService,
                    user,
                    position
                ).onClick(view)
            }
        }

        override fun updateCardProgress(card: Card?, progressCount: Int) {
        }

        override fun markCardCompleted(card: Card?, isCardCompleted: Boolean): Single<*>? {
            if (isCardCompleted) {
                // Null when the card or its id is missing, so no request is made; "Card" is passed
                // as the content type.
                return card?.id?.let { mProfileV5Presenter.likeCard(it, "Card") }

            } else {
                return card?.id?.let { mProfileV5Presenter.unlikeCard(it, "Card") }
            }
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun onCardClicked(card: Card?) {
            card?.let { profileV5Listener?.onCardAction(it, "profile_screen_type") }
        }

        override fun checkCardAccess(card: Card?, isQuizAttempt: Boolean): Single<*>? {
            return null
        }

        override fun requestCardUnlock(
            card: Card?, isQuizAttempt: Boolean,
            m: ApiRequestCallback?
        ) {
            // The card id is passed as is, so a card without an id still reaches the presenter.
            card?.let { mProfileV5Presenter.executeLikeAndBookmark(it.id, "Card", isQuizAttempt, m) }
        }

        override fun requestChannelUnlock(
            channel: Channel?, isTestLevelUnlock: Boolean,
            m: ApiRequestCallback?
        ) {
        }

        override fun showMessage(msg: String?, type: String?) {
            // Organization id falls back to 0 when no user has been loaded yet.
            PresentationUtility.openLink(appContext, msg, type, mUser?.organizationId ?: 0)
        }

        override fun openCardUrl(url: String?) {
            handleStatusMessage(url)
        }

    }

    companion object Companion {}
}
