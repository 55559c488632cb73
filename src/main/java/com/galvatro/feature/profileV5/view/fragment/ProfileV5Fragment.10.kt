package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.DeleteSkillEvent
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserBadgeCustomDialogListener
import com.galvatro.view.BaseFragment
import com.media.controller.Media

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, ProfileV5View, AssignmentView {

    companion object {
        fun newInstance(): ProfileV5Fragment {
            return ProfileV5Fragment()
        }
    }

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindString(R.string.ok)
    lateinit var mOk: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String
    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String
    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    lateinit var mContext: Context

    lateinit var listener: ProfileV5Listener
    private var user: User? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var isDataLoaded = false
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var isReadOnly = false
    private var carouselLimit = 10
    private var currentPosition = -1

    override fun showUserBadges(userBadges: UserBadges) {
        DialogBuilderUtil.updateUserBadgeDialog(mContext, userBadges, object : UserBadgeCustomDialogListener {
            override fun onTextSelected(message: String?) {
                shareBadgePresenter?.shareBadge(message)
                // The badge is shared to the home page only when both the home page and the
                // message are present. The presenter call above runs regardless.
                currentUser?.organizationHomePage?.let { homePage ->
                    message?.let {
                        PresentationUtility.shareBadge(appContext, homePage, message)
                    }
                }
            }

            override fun onCardSelected(card: Card?) {
                CardNavigator.openCard(appContext, card, "from_pathway_badge_list", user, null, sessionManagerService)
            }
        }, currentUser, user, organization?.id ?: 0)
    }

    /**
     * Existing items are cleared only once isDataLoaded is set. Before that, a null or empty list
     * leaves the current items untouched. The skills passport views are refreshed in every case.
     */
    override fun showSkillsPassport(list: List<SkillsPassportItem>?) {
        if (isDataLoaded) {
            skillsPassportAdapter?.clear()
        }

        if (list != null && !list.isEmpty()) {
            skillsPassportAdapter?.replaceItems(list)
        }
        updateSkillsPassportViews()
    }

    override fun showInsight(insight: Insight?, insightType: String) {
        showCards(insight?.cardList, insightType)
    }

    /**
     * updateContentList always receives the MeTabContentList, even when it holds no cards. In
     * read-only mode, an empty or null result first removes the carousel of that insightType.
     */
    override fun showCards(list: List<Card>?, insightType: String) {
        val meTab = MeTabContentList().also { meTab -> meTab.type = insightType }
        var cardsList = PresentationUtility.resolveCardsFilestacks(mContext, list)

        if (cardsList != null && !cardsList.isEmpty()) {
            meTab.cardList = cardsList
        } else if(isReadOnly) {
            profileContentAdapter?.removeContentListByType(insightType)
        }
        profileContentAdapter?.updateContentList(meTab)
    }

    override fun showLoading() {
        showSnackbar(mStringSomethingWentWrongPleaseTryAgain)
    }

    /**
     * The flag is set before posting, so the UpdateCardEvent carries the new promote state.
     */
    override fun updateCard(card: Card, isOfficial: Boolean) {
        card.isOfficial = isOfficial
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showSnackbar(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * currentUser is assigned first, so setupViews and refreshContent both work from the new user.
     */
    override fun updateUser(user: User?) {
        currentUser = user
        setupViews()
        refreshContent()
    }

    override fun showError(deleteMessage: String) {
        showSnackbar(deleteMessage)
    }
    /**
     * Re-enables both follow controls, then toggles currentUser's following flag and moves
     * followersCount one step to match. For example, following false with 10 followers becomes
     * following true with 11, and the reverse goes from 11 back to 10. With no currentUser, only
     * the controls are re-enabled.
     */
    override fun hideLoading() {
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
        currentUser?.let {
            // The flag must flip before the count changes, because the direction of the change is
            // read from the new value.
            it.following = !it.following

            if(it.following)
                it.followersCount++
            else
                it.followersCount --

            updateFollowerCount(it.followersCount)
            updateFollowButtonState()

            // The event carries the same user object, so its following flag and follower count are
            // already updated.
            val userEvent = FollowUnFollowUserEvent()
            userEvent.user = it
            EventBus.getDefault().post(userEvent)
            sendFollowAmplitudeEvent(it.following,it.id)
        }
    }

    /**
     * Re-enables the follow controls here too, so they don't stay disabled after the error
     * snackbar.
     */
    override fun showEmptyState() {
        showSnackbar(mStringSomethingWentWrong)
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
    }
    override fun showMessage(message: String?) {
        showSnackbar(message)
    }

    @OnClick(R.id.iv_profileV5Header_back, R.id.iv_profileV5Toolbar_back)
    fun onClickBackArrow() {
        (mContext as? Activity)?.onBackPressed()
    }

    @OnClick(R.id.btn_profileV5Header_editProfile, R.id.iv_profileV5Toolbar_editProfile)
    fun onClickEditProfileButton() {
        BaseNavigator.navigateToEditProfile(mContext, false)
    }

    @OnClick(R.id.tv_profileV5Header_followingCount, R.id.tv_profileV5Header_followingCountTitle)
    fun onClickFollowingCount() {
        // In read-only mode, the following list is not opened.
        if (!isReadOnly)
            BaseNavigator.navigateToPeople(mContext, EdDataConstant.peopleFollowingType, 0)
    }

    @OnClick(R.id.tv_profileV5Header_followerCount, R.id.tv_profileV5Header_followerCountTitle)
    fun onClickFollowerCount() {
        // In read-only mode, the followers list is not opened.
        if (!isReadOnly)
            BaseNavigator.navigateToPeople(mContext, EdDataConstant.peopleFollowersType, 0)
    }

    @OnClick(R.id.tv_profileV5_badge_viewAll)
    fun onBadgeViewAllClick() {
        BaseNavigator.navigateToPathwayBadges(mContext, currentUser)
    }

    @OnClick(R.id.tv_profileV5_skills_passport_viewAll, R.id.iv_profileV5_skills_passport_viewAll)
    fun onSkillsPassportViewAllClick() {
        // Nothing opens when there is no current user.
        currentUser?.let {
            ProfileNavigator.openSkillsPassport(mContext, it.id)
        }
    }

    @OnClick(R.id.btn_profileV5Toolbar_followUnfollow, R.id.btn_profileV5Header_followUnfollow, R.id.iv_profileV5Toolbar_followUnfollow)
    fun onFollowUnFollowClick() {
        onFollowButtonClicked()
    }

    @OnClick(R.id.btn_profileV5_skills_learningGoal_emptyView)
    fun onLearningGoalEmptyViewClick() {
        navigateToOnboarding()
    }

    /**
     * Ignored in read-only mode. Otherwise both user copies take the new following count before
     * currentUser is merged and the count is shown. Exceptions are swallowed and logged only when
     * logging is enabled.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isReadOnly) {
                if (currentUser != null) {
                    currentUser!!.followingCount = event.followingCount
                }
                if (user != null) {
                    user!!.followingCount = event.followingCount
                }
                mergeUser(currentUser)
                setFollowingCount(event.followingCount)
            }
        } catch (e: Exception) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val cardId = event.cardId
        val type = event.type
        // Only deletions whose type matches the insight type, ignoring case, filter this screen's
        // content. A null type is skipped.
        if (type != null && EdDataConstant.insightType.equals(type, ignoreCase = true))
            applyContentFilter(cardId)
    }

    fun onEventMainThread(carousel: UpdateCompletedCardCarousel?) {
        if (carousel != null) {
            profileContentAdapter?.applyAdapterFilter(carousel.contentType,carousel.filterValue)
        }
    }

    /**
     * Scans every content list. A card whose id matches playingCardId (case-insensitive) takes the
     * event's media state. Otherwise, a card whose id matches endedCardId is set to ENDED. If both
     * ids match the same card, the playing branch wins.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            if (event != null && profileContentAdapter != null) {

                var cardPlaying: Card? = null
                var cardEnded: Card? = null
                val contentListArray = profileContentAdapter?.contentLists

                if (contentListArray != null && contentListArray.size > 0) {

                    for (contentList in contentListArray) {

                        if (contentList?.cardList != null && contentList.cardList.size > 0) {

                            for (i in contentList.cardList.indices) {

                                val card = contentList.cardList[i]
                                if (card != null) {

                                    if (event.playingCardId != null && event.playingCardId.equals(card.id, ignoreCase = true)) {

                                        card.mediaState = event.mediaState
                                        cardPlaying = card
                                    } else if (event.endedCardId != null && event.endedCardId.equals(card.id, ignoreCase = true)) {

                                        card.mediaState = Media.MediaState.ENDED
                                        cardEnded = card
                                    }
                                }
                            }
                        }
                    }

                    // The ended card is redrawn before the playing one, so the playing card's
                    // state is applied last. If an id occurs in several lists, every copy gets the
                    // new state, but only the last match is passed to updateCard.
                    if (cardEnded != null)
                        profileContentAdapter?.updateCard(cardEnded)

                    if (cardPlaying != null)
                        profileContentAdapter?.updateCard(cardPlaying)
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception inside onEventMainThread for Media Card event " + e.message)
        }

    }

    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        try {
            // Scrolls to the top only for the "me" tab, matched ignoring case.
            if (event != null && "me".equals(event.tab, ignoreCase = true)) {
                mRvHorizontalCarousel.scrollToPosition(0)
            }
        } catch (e: Exception) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception Caught while show top of me tab event ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        // The card is replaced in the adapter and in its cache, so both show the same state.
        profileContentAdapter?.apply {
            event?.card?.let {
                this.updateCard(it)
                updateCardInCache(it)
            }
        }
    }

    fun onEventMainThread(event: DeleteSkillEvent?) {
        event?.let {
            // Skill ids of zero or below are ignored.
            if (it.skillId > 0) {
                skillsPassportAdapter?.let {
                    it.removeItemById(event.skillId)
                    updateSkillsPassportViews()
                }
            }
        }
    }

    fun onEventMainThread(event: UserBadgeEvent?) {
        try {
            if (event != null && event.refresh) {
                loadPathwayBadges()
            }
        } catch (e: Exception) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception Caught while updating User Badge in UI ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(communityEvent: UserUpdateEvent?) {
        // Only updates coming from the edit-profile screen (case-insensitive) are merged. A null
        // user or any other screen is ignored.
        communityEvent?.user?.takeIf { EdDataConstant.editProfileScreen.equals(communityEvent?.screen, ignoreCase = true) }?.run {
            mergeUser(communityEvent.user)
        }
    }

    fun onEventMainThread(user: UserUpdateInterestsEvent?) {
        // Same rule as the UserUpdateEvent handler: only edit-profile updates with a non-null user
        // are merged.
        user?.user?.run {
            if (EdDataConstant.editProfileScreen.equals(user?.screen, ignoreCase = true)) {
                mergeUser(user.user)
            }
        }
    }

    /**
     * A successful edit in a curator channel shows a confirmation dialog instead of the generic
     * handling. Any other status than 2 or 1 is ignored.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        cardActionDataEvent?.run {
            val taskState = cardActionDataEvent.status
            // 2 and 1 are the success and failure states of the card action
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true)
                && taskState == 2) {
                val listener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                DialogBuilderUtil.showAlertDialog(mContext, null,
                        mCuratorChannelContentSuccessfulMessage, mOk, null,
                        listener, null, true, organization?.id ?: 0)
            } else if (taskState == 2) {
                AdapterItemCommonMethod.handleCardAction(mContext, cardActionDataEvent.action, true)
            } else if (taskState == 1) {
                AdapterItemCommonMethod.handleCardAction(mContext, cardActionDataEvent.action, false)
            }
        }
    }

    fun assignCard(card: Card) {
        // A missing user uid is sent as 0.
        mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, mContext)
    }

    override fun onAssignmentDismissed(card: Card?) {
        showSnackbar(mDismissAssignmentSuccessMessage)
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
        })
    }

    override fun showAssignmentMessage(message: String?) {
        showSnackbar(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
