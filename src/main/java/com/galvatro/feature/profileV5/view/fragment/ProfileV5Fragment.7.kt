package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.user.view.UserData
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Profile screen showing follower count, score, topics and badges, in either read-only or
 * own-profile mode.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, AssignmentView, ProfileV5View {

    lateinit var mContext: Context

    lateinit var mProfileV5Listener: ProfileV5Listener

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mSessionManagerService: SessionManagerService? = null

    private var isDataLoaded: Boolean = false
    private var mCurrentPage: Int = 0

    private var mUserBadgeAdapter: UserBadgeCustomAdapter? = null
    private var isReadOnly: Boolean = false
    private var mCurrentUser: User? = null
    private var mSelectedPosition = -1
    /**
     * Page size for each badge request; mCurrentPage starts at the first page, 0.
     */
    private var carouselLimit = 10

    private val mTopicsChipListener: TopicsChipViewAdapter.TopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {

        override fun onTopicClicked() {
            // Chip taps are ignored while the fragment is busy.
            if (!isBusyState()) {
                onTopicsReset()
            }
        }
    }

    /**
     * A null count is shown as the text "null".
     */
    private fun setFollowerCount(count: Int?) {
        mTvFollowerCount.text = count.toString()
    }

    private fun setSmartBiteScore(score: SmartBiteScore?) {
        // A null score leaves the previous text in place, but the event is still posted with the
        // null score.
        if (score != null) {
            mTvUserScore.text = score.smartbitesScore.toString()
        }
        postSmartBiteScoreEvent(score)
    }

    private fun postSmartBiteScoreEvent(score: SmartBiteScore?) {
        val event = UpdateSmartBiteScoreEvent()
        event.smartBiteScore = score
        EventBus.getDefault().post(event)
    }

    private fun setUpTopics(topics: List<Topic>?, label: String?) {
        // A non-null but empty list still shows the label and an empty chip row; only null
        // switches to the empty state.
        if (topics != null) {
            handleViewVisibility(mLearningGoalEmptyView, View.GONE)
            handleViewVisibility(mTvTopicsLabel, View.VISIBLE)
            handleViewVisibility(mRvTopicsList, View.VISIBLE)
            mTvTopicsLabel.text = label
            mRvTopicsList.layoutManager = WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val topicsAdapter = TopicsChipViewAdapter(mContext, topics)
            mRvTopicsList.adapter = topicsAdapter
            topicsAdapter.setListener(mTopicsChipListener)
        } else {
            hideTopics()
            // The learning-goal prompt appears only on the user's own profile.
            if (!isReadOnly) {
                handleViewVisibility(mLearningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    private fun hideTopics() {
        handleViewVisibility(mTvTopicsLabel, View.GONE)
        handleViewVisibility(mRvTopicsList, View.GONE)
    }

    private fun openOnBoarding() {
        // Organization id 0 is passed when no organization is held.
        OnBoardingNavigator.openOnBoarding(mContext, false, "from_profile", mOrganization?.id ?: 0)
    }

    private fun mergeUserDetails(user: User?) {
        if (user != null) {
            // Fields missing from the fetched user keep the values already held
            mCurrentUser?.followersCount = if (user.followersCount > 0) user.followersCount else mCurrentUser?.followersCount
            mCurrentUser?.followingCount = if (user.followingCount > 0) user.followingCount else mCurrentUser?.followingCount
            mCurrentUser?.defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else mCurrentUser?.defaultTeamId
            mCurrentUser?.profile = user.profile ?: mCurrentUser?.profile
            // bio is always taken from the fetched user, unlike the fields around it, so a null
            // bio there replaces the one already held.
            mCurrentUser?.bio = user.bio
            mCurrentUser?.coverimages = user.coverimages ?: mCurrentUser?.coverimages
            updateUserInfo(user)
            UserData.getInstance().saveUser(mSessionManagerService, mUser)
        }
    }

    private fun loadProfileDetails() {
        // Both ids fall back to 0 when there is no current user.
        mProfileV5Presenter.loadProfileDetails(mCurrentUser?.uid ?: 0, mCurrentUser?.id ?: 0, isDataLoaded)
    }

    private fun setUpBadgeLayout(badge: Badge?) {
        try {
            // Only a non-empty list fills the carousel; null or empty falls to the read-only or
            // empty-state branches.
            if (badge?.userBadgesList != null && badge.userBadgesList.size > 0) {
                handleViewVisibility(mBadgeRecyclerView, View.VISIBLE)
                handleViewVisibility(mBadgeViewAll, View.VISIBLE)
                handleViewVisibility(mBadgeProgressBar, View.GONE)
                handleViewVisibility(mContentEmptyView, View.GONE)
                mBadgeViewAll.text = mStringViewAll
                // Color.parseColor throws on a malformed color string; the catch below logs it
                // only in debug builds and leaves the views as set up to that point.
                mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0)))
                // The total is added only when positive: with totalCount 12 the label is
                // mPathwayBadgesStr followed by " (12)"; with 0 it is the bare string.
                val pathwayBadgesLabel = StringBuilder(mPathwayBadgesStr).append(if (badge.totalCount > 0) ("" + " (" + badge.totalCount + ")") else "").toString()
                mPathwayBadgesText.text = pathwayBadgesLabel
                val linearLayoutManager = WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                mBadgeRecyclerView.layoutManager = linearLayoutManager
                mBadgeRecyclerView.isNestedScrollingEnabled = false
                mUserBadgeAdapter = UserBadgeCustomAdapter(mContext, arrayListOf<UserBadges>())
                mUserBadgeAdapter?.apply {
                    setListener(mUserBadgeListener)
                    setBadges(badge.userBadgesList)
                }
                mBadgeRecyclerView.adapter = mUserBadgeAdapter
            } else if (isReadOnly) {
                handleViewVisibility(mPathwayBadgeCardView, View.GONE)
            } else {
                handleViewVisibility(mBadgeRecyclerView, View.GONE)
                handleViewVisibility(mBadgeViewAll, View.GONE)
                handleViewVisibility(mBadgeProgressBar, View.GONE)
                handleViewVisibility(mContentEmptyView, View.VISIBLE)
                mBadgeEmptyTitle.text = mUnlockBadgesTitle
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error occurred in setUpBadgeLayout ==>> $e")
        }
    }

    private fun openBadge(badges: UserBadges?) {
        mProfileV5Presenter.loadCard(badges)
    }

    private fun loadPathwayBadges() {
        // Tints the spinner with the organization's primary color, looked up with id 0 when there
        // is no user.
        val indeterminateDrawable = mBadgeProgressBar.getIndeterminateDrawable()
        indeterminateDrawable.setColorFilter(
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0)),
                PorterDuff.Mode.SRC_IN)
        if (isReadOnly) {
            handleViewVisibility(mBadgeProgressBar, View.VISIBLE)
            handleViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
            // The presenter receives whether the device is online at the time of this request.
            isDataLoaded = SystemUtil.isInternetAvailable(mContext)
            val badgeType = EdDataConstant.CARD_BADGE
            // Read-only profiles always request EdDataConstant.CARD_BADGE, whatever sections the
            // organization shows.
            mCurrentUser?.let { mProfileV5Presenter.loadUserBadges(it.id, it.uid, carouselLimit, mCurrentPage, isDataLoaded, badgeType) }
        } else if (mUser != null && (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges") || CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges"))) {
            handleViewVisibility(mBadgeProgressBar, View.VISIBLE)
            handleViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
            isDataLoaded = SystemUtil.isInternetAvailable(mContext)
            var badgeType: String? = null
            // Both sections visible selects EdDataConstant.CARD_BADGE; a single visible section
            // requests only its own badge type.
            if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges") && CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges")) {
                badgeType = EdDataConstant.CARD_BADGE
            } else if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges")) {
                badgeType = "CardBadge"
            } else if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges")) {
                badgeType = "ClcBadge"
            }
            if (badgeType != null && mCurrentUser != null) {
                mCurrentUser?.let { mProfileV5Presenter.loadUserBadges(it.id, it.uid, carouselLimit, mCurrentPage, isDataLoaded, badgeType) }
            }
        } else {
            handleViewVisibility(mPathwayBadgeCardView, View.GONE)
        }
    }

    /**
     * A null view is skipped; failures are logged only in debug builds.
     */
    private fun handleViewVisibility(view: View?, visibility: Int) {
        view?.let {
            try {
                view.visibility = visibility
            } catch (e: Exception) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in handleViewVisibility " + e.message)
            }
        }
    }

    private fun hideSkillsPassport() {
        handleViewVisibility(mSkillsPassportContainer, View.GONE)
    }
}
