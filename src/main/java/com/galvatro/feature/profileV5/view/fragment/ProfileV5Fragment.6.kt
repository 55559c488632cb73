package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.card.MaterialCardView
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.view.View
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * The injected presenter and the views bound below are lateinit. Reading any of them before
 * injection or binding throws UninitializedPropertyAccessException.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, AssignmentView, ProfileV5View {

    private var mUser: User? = null
    private var mOrganization: Organization? = null

    @Inject lateinit var mProfileV5Presenter: ProfileV5Presenter

    @BindString(R.string.my_learning_topics) lateinit var mStringMyLearningGoals: String
    @BindString(R.string.learning_skills) lateinit var mStringSkills: String
    @BindString(R.string.profile_learning_goals_hrs_target_value) lateinit var mStringTargetClc: String
    @BindString(R.string.hyphen) lateinit var mStringHyphen: String

    // BindInt
    @BindInt(R.integer.integer_22) @JvmField var mInteger22: Int = 0

    // Banner Part
    @BindView(R.id.iv_profileV5Header_bannerImage) lateinit var mIvBannerImage: AppCompatImageView
    // Profile Header Part
    @BindView(R.id.tv_profileV5Header_userName) lateinit var mTvUserName: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userDesignation) lateinit var mTvDesignation: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userBio) lateinit var mTvBio: ReadMoreTextView
    @BindView(R.id.tv_profileV5Header_userScoreTitle) lateinit var mTvUserScoreTitle: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userScore) lateinit var mTvUserScore: AppCompatTextView
    @BindView(R.id.iv_profileV5Header_userImage) lateinit var mIvUserImage: AppCompatImageView
    @BindView(R.id.tv_profileV5Header_userFollowerCount) lateinit var mTvFollowerCount: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userFollowingCount) lateinit var mTvFollowingCount: AppCompatTextView
    @BindView(R.id.iv_profileV5Header_profileEdit) lateinit var mIvProfileEditHeader: AppCompatImageView
    @BindView(R.id.tv_profileV5Fragment_learningGoalValue) lateinit var mTvLearningGoalTarget: AppCompatTextView
    @BindView(R.id.sb_profileV5Fragment_clcHours) lateinit var mSeekBarClcHours: AppCompatSeekBar
    @BindView(R.id.group_profileV5Header_userScore) lateinit var mGroupUserScore: Group
    @BindView(R.id.iv_profileV5Header_following) lateinit var mIvProfileHeaderFollowing: AppCompatImageView
    @BindView(R.id.group_profileV5Header_userFollowers) lateinit var mGroupUserFollower: Group
    @BindView(R.id.group_profileV5Header_userFollowing) lateinit var mGroupUserFollowing: Group
    @BindView(R.id.btn_profileV5Header_followUnfollow) lateinit var mBtnHeaderFollowUnfollow: AppCompatButton
    @BindView(R.id.skills_passport_header_title) lateinit var mSkillsPassportHeaderTitle: AppCompatTextView
    @BindView(R.id.badge_header_title) lateinit var mPathwayBadgesText: AppCompatTextView
    @BindView(R.id.card_profileV5Fragment_learningGoals) lateinit var mCardLearningGoals: MaterialCardView
    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper) lateinit var mClClcHourWrapper: ConstraintLayout

    // Toolbar
    @BindView(R.id.iv_profileV5Toolbar_userImage) lateinit var mIvToolbarUserImage: AppCompatImageView
    @BindView(R.id.tv_profileV5Toolbar_userName) lateinit var mTvToolbarUserName: AppCompatTextView
    @BindView(R.id.toolbar_profile_designation) lateinit var mTvToolbarUserDesignation: AppCompatTextView
    @BindView(R.id.iv_profileV5Toolbar_followUnfollow) lateinit var mIvToolbarFollowUnfollow: AppCompatImageView
    @BindView(R.id.iv_profileV5Toolbar_editProfile) lateinit var mIvProfileEditToolbar: AppCompatImageView

    private var isDataLoaded = false

    private var isReadOnly  = false

    private var mCurrentUser: User? = null

    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ProfileV5Listener
    lateinit var mContext: Context

    private fun updateClcVisibility() {
        if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization,"clcOverview")) {
            mClClcHourWrapper.visibility = View.VISIBLE
            // Loading is skipped when the current user or its uid is null. Custom tabs are
            // reloaded whichever branch runs.
            mCurrentUser?.uid?.let { mProfileV5Presenter.loadClcData(it, isDataLoaded) }
        } else {
            mClClcHourWrapper.visibility = View.GONE
        }
        reloadCustomTabs()
    }

    private fun refreshContent(){
        useDefaultTabs()
    }

    private fun updateHeaderControls() {
        if (isReadOnly) {
            handleViewVisibility(mIvProfileEditHeader, View.GONE)
            handleViewVisibility(mIvProfileEditToolbar, View.GONE)
            handleViewVisibility(mCardLearningGoals, View.GONE)
            handleViewVisibility(mIvToolbarFollowUnfollow, View.VISIBLE)
        } else {
            handleViewVisibility(mIvProfileEditHeader, View.VISIBLE)
            handleViewVisibility(mIvProfileEditToolbar, View.VISIBLE)
            handleViewVisibility(mTvUserScoreTitle, View.VISIBLE)
            handleViewVisibility(mTvUserScore, View.VISIBLE)
            handleViewVisibility(mCardLearningGoals, View.VISIBLE)

            handleViewVisibility(mIvToolbarFollowUnfollow, View.GONE)
            handleViewVisibility(mIvProfileHeaderFollowing, View.GONE)
        }
        // These are placeholders until data arrives: counts and score show the hyphen, and the CLC
        // seek bar is reset to 0 and disabled. The header follow button is hidden in both modes.
        handleViewVisibility(mBtnHeaderFollowUnfollow, View.GONE)
        mTvUserScore.text = mStringHyphen
        mTvFollowerCount.text = mStringHyphen
        mTvFollowingCount.text = mStringHyphen
        mTvLearningGoalTarget.text = String.format(mStringTargetClc, mStringHyphen)
        mSeekBarClcHours.progress = 0
        mSeekBarClcHours.isEnabled = false

        // The textSize setter takes scaled pixels, so the resource integer is read as sp.
        // mInteger22 stays 0 until ButterKnife binds it.
        mPathwayBadgesText.textSize = mInteger22.toFloat()
        mPathwayBadgesText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        mSkillsPassportHeaderTitle.textSize = mInteger22.toFloat()
        mSkillsPassportHeaderTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        mGroupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization,"followers")) View.VISIBLE else View.GONE
        mGroupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization,"following")) View.VISIBLE else View.GONE
        // The score needs both the "profileScore" section and a profile that is not read-only, so
        // other users' profiles never show it.
        mGroupUserScore.visibility = if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "profileScore") && !isReadOnly) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when user is null, so the views keep whatever they showed before.
     */
    private fun bindUserDetails(user: User?) {
        user?.let {
            mTvUserName.text = user.name
            // The colour follows mUser's organization, not the bound user's. It uses organization
            // id 0 when mUser is null.
            mTvToolbarUserName.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
            mTvToolbarUserName.text = user.name

            // Header and toolbar designation are shown or hidden together. A job title is shown
            // only with a non-null profile and a title that passes hasText.
            if (user.profile != null && PresentationUtility.hasText(user.profile.jobTitle)) {
                handleViewVisibility(mTvDesignation, View.VISIBLE)
                mTvDesignation.text = user.profile.jobTitle
                handleViewVisibility(mTvToolbarUserDesignation, View.VISIBLE)
                mTvToolbarUserDesignation.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
                mTvToolbarUserDesignation.text = user.profile.jobTitle
            } else {
                handleViewVisibility(mTvDesignation, View.GONE)
                handleViewVisibility(mTvToolbarUserDesignation, View.GONE)
            }

            if (PresentationUtility.hasText(user.bio)) {
                handleViewVisibility(mTvBio, View.VISIBLE)
                mTvBio.text = user.bio
            } else {
                handleViewVisibility(mTvBio, View.GONE)
            }

            val avatarUrl = ImageUtil.getUserAvatarUrl(user)
            ImageUtil.getInstance().loadImage(mContext, avatarUrl, mIvUserImage, true)
            ImageUtil.getInstance().loadImage(mContext, avatarUrl, mIvToolbarUserImage, true)
            // The listener captures this bind's avatar URL and user, and a later bind replaces it.
            mIvUserImage.setOnClickListener { onUserImageClicked(avatarUrl, user) }

            val coverUrl = ImageUtil.getUserCoverImageUrl(user)
            ImageUtil.getInstance().loadImage(activity, coverUrl, mIvBannerImage, false)

            updateFollowerCount(user.followersCount)
            setFollowingCount(user.followingCount)

            // The hide decision is only taken when mUser is set, so with mUser null the topics
            // below are always shown. On a read-only profile, topics are hidden when the
            // "expertise" stat is off, or when it is on but org onboarding is enabled for the
            // host. On one's own profile, they are hidden when the "interest" stat is off.
            var shouldHideTopics = false
            mUser?.let {
                if (isReadOnly) {
                    if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization, "expertise")) {
                        val hostName = mOrganization?.hostName
                        val organizationId = it.organizationId
                        if (PresentationUtility.isOrgOnboardingEnabled(hostName, organizationId, mContext)) {
                            hideTopics()
                            shouldHideTopics = true
                        }
                    } else {
                        hideTopics()
                        shouldHideTopics = true
                    }
                } else {
                    if (!CustomTabConfigUtil.isMeTabStatVisible(mOrganization, "interest")) {
                        hideTopics()
                        shouldHideTopics = true
                    }
                }
            }

            // A read-only profile shows the bound user's expert topics under the skills title.
            // One's own profile shows learning topics under the goals title. Nothing is set when
            // user.profile is null.
            if (isReadOnly) {
                updateFollowButtonState()
                if (!shouldHideTopics) {
                    user.profile?.let { setTopics(it.expertTopics, mStringSkills) }
                } else {
                    hideTopics()
                }
            } else {
                if (!shouldHideTopics) {
                    user.profile?.let { setTopics(it.learningTopics, mStringMyLearningGoals) }
                } else {
                    hideTopics()
                }
            }
        }
    }

    private fun setFollowingCount(integer: Int?) {
        mTvFollowingCount.text = integer.toString()
    }

}
