package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.view.BaseFragment

/**
 * Besides acting as the profile view, the fragment receives AppBarLayout offset callbacks and
 * assignment view callbacks.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
        AssignmentView, ProfileV5View {

    /**
     * Public lateinit fields that must be assigned before first use, or reading them throws.
     */
    lateinit var mContext: Context
    lateinit var listener: ProfileV5Listener

    /**
     * Both are lateinit, so reading either before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUser: User
    private lateinit var mOrganization: Organization
    /**
     * Nullable because it only exists once views have been bound.
     */
    private var mUnbinder: Unbinder? = null
    private var mSessionManagerService: SessionManagerService? = null
    private var isDataLoaded: Boolean = false
    private var mCurrentPage: Int = 0
    //Adapters
    private lateinit var mUserBadgeAdapter: UserBadgeCustomAdapter
    private lateinit var skillsPassportAdapter: SkillsPassportAdapter

    /**
     * ButterKnife writes these fields from its generated binder, so they cannot be private.
     * Reading any of them before binding throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.onboarding_expertise_header) lateinit var mAddSkillsStr: String
    @BindView(R.id.view_profileV5Header_userBioDivider) lateinit var mBioDivider: View
    @BindString(R.string.card_successfully_promoted) lateinit var mCardSuccessfullyPromoted: String
    @BindString(R.string.card_successfully_unpromoted) lateinit var mCardSuccessfullyUnPromoted: String
    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper) lateinit var mClClcHourWrapper: ConstraintLayout
    @BindString(R.string.curator_channel_content_successful_message) lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.dismiss_assignment_success_message) lateinit var mDismissAssignmentSuccessMessage: String
    @BindDrawable(R.drawable.button_follow_background) lateinit var mDrawableFollow: Drawable
    @BindDrawable(R.drawable.button_following_background) lateinit var mDrawableFollowing: Drawable
    @BindString(R.string.empty_skills_message) lateinit var mEmptySkillsMessage: String
    @BindString(R.string.follow_button_text) lateinit var mFollowLabel: String
    @BindString(R.string.following_button_text) lateinit var mFollowingLabel: String
    @BindView(R.id.group_profileV5Header_userFollowers) lateinit var mGroupUserFollower: Group
    @BindView(R.id.group_profileV5Header_userFollowing) lateinit var mGroupUserFollowing: Group
    @BindView(R.id.group_profileV5Header_userScore) lateinit var mGroupUserScore: Group
    @BindView(R.id.iv_profileV5Header_following) lateinit var mIvProfileHeaderFollowing: AppCompatImageView
    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty) lateinit var mLearningGoalEmptyView: ConstraintLayout
    @BindString(R.string.ok) lateinit var mOk: String
    @BindString(R.string.pathway_badges) lateinit var mPathwayBadgesStr: String
    @BindView(R.id.rv_profileV5Header_topicsList) lateinit var mRvTopicsList: RecyclerView
    @BindString(R.string.skills_passport_header) lateinit var mSkillsPassportHeaderStr: String
    @BindString(R.string.cancel) lateinit var mStringCancel: String
    @BindString(R.string.clc_hour_text) lateinit var mStringHour: String
    @BindString(R.string.hyphen) lateinit var mStringHyphen: String
    @BindString(R.string.clc_min_text) lateinit var mStringMinute: String
    @BindString(R.string.my_learning_topics) lateinit var mStringMyLearningGoals: String
    @BindString(R.string.learning_skills) lateinit var mStringSkills: String
    @BindString(R.string.something_went_wrong_error_message) lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.some_thing_wrong_message) lateinit var mStringSomethingWentWrongPleaseTryAgain: String
    @BindString(R.string.profile_learning_goals_hrs_target_value) lateinit var mStringTargetClc: String
    @BindString(R.string.unfollow) lateinit var mStringUnfollowLabel: String
    @BindString(R.string.unfollow_confirmation_message) lateinit var mStringUnfollowUserConfirmation: String
    @BindString(R.string.view_all_label) lateinit var mStringViewAll: String
    @BindString(R.string.unlock_badge_by_completion_of_pathway) lateinit var mUnlockBadgesTitle: String

    private lateinit var profileContentAdapter: ProfileContentAdapter
    private lateinit var tabConfigs: List<CustomTabConfig>
    /**
     * Starts as false, meaning no content load is in progress when the fragment is created.
     */
    private var isLoadingContent: Boolean = false
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    private var isReadOnly: Boolean = false
    private var mCurrentUser: User? = null
    /**
     * Starts at -1, which lies outside every zero-based index, so it never matches a real position
     * until one has been assigned.
     */
    private var currentPosition: Int = -1
    private var carouselLimit: Int = 10

    /**
     * Kept as a single instance for the fragment's lifetime. The anonymous object holds a
     * reference to this fragment so that it can reach isBusyState and resetTopicsTags.
     */
    private val mTopicsChipListener: TopicsChipViewAdapter.TopicsChipViewAdapterListener =
            object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {

                // Chip taps are ignored while isBusyState is true, so resetTopicsTags never runs
                // in that state.
                override fun onChipClick() {
                    if (!isBusyState) {
                        resetTopicsTags()
                    }
                }
            }
}
