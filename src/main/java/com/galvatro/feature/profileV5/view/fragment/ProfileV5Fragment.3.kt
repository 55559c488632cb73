package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.card.MaterialCardView
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.view.BaseFragment

/**
 * AppBarLayout only delivers offset changes to this fragment after it is registered with
 * addOnOffsetChangedListener.
 */
class ProfileV5Fragment : BaseFragment(),
        AppBarLayout.OnOffsetChangedListener,
        AssignmentView, ProfileV5View {

    /**
     * Holds the handle that clears the ButterKnife bindings; it stays null until onCreateView has
     * bound the views.
     */
    private var mUnbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null

    // Header.
    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView
    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton
    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView
    @BindView(R.id.iv_profileV5Header_profileEdit)
    lateinit var mIvProfileEditHeader: AppCompatImageView

    // Content.
    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView
    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView
    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    // Expanded Toolbar.
    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    // Collapsing Toolbar.
    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView
    @BindView(R.id.iv_profileV5Toolbar_editProfile)
    lateinit var mIvProfileEditToolbar: AppCompatImageView
    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    // Pathway Badges
    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView
    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView
    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView
    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar
    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView
    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout
    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView

    // Skills Passport
    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView
    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView
    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView
    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar
    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView
    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView
    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    private var isDataLoaded = false
    private var mCurrentPage: Int = 0
    /**
     * Must be assigned from outside before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ProfileV5Listener
    /**
     * Stays null until a user is supplied, so readers must handle the null case.
     */
    private var mUser: User? = null
    private var mOrganization: Organization? = null

    /**
     * Like listener, this must be set before it is read or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Both adapters start null and exist only after being created, so callers must null-check
     * them.
     */
    private var mUserBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null

    private var profileContentAdapter: ProfileContentAdapter? = null
    private var tabConfigs: List<CustomTabConfig>? = null


    override val layoutId: Int
        get() = R.layout.fragment_profile_v5

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = super.onCreateView(inflater, container, savedInstanceState)
        // Every @BindView field is filled from the view returned by super.onCreateView, so no
        // bound view may be touched before this call. A required id missing from that view makes
        // bind throw, and a null view fails here on !! rather than inside ButterKnife.
        mUnbinder = ButterKnife.bind(this, mView!!)
        return mView
    }

    private var isLoadingContent: Boolean = false
    private var amplitudeEventParameters: AmplitudeEventParameters? = null

    private var isReadOnly: Boolean = false
    /**
     * -1 lies outside every valid zero-based adapter index, so it means no position has been
     * picked yet.
     */
    private var currentPosition: Int = -1
    private var carouselLimit: Int = 10

    companion object
}
