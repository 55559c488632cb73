package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.card.MaterialCardView
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView

import de.greenrobot.event.EventBus

import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Besides the profile and assignment views, the fragment listens to AppBarLayout offset changes so
 * it can react as the header collapses and expands.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    AssignmentView, ProfileV5View {

    companion object {
        //region fragment implementation
        fun newInstance(): ProfileV5Fragment {
            // No arguments bundle is attached. Every call returns a new, unconfigured fragment.
            return ProfileV5Fragment()
        }
        //endregion
    }

    //region listener implementation
    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        override fun onTopicRemoved() {
            // On a read-only profile, removing a topic chip does nothing.
            if (!isReadOnly) {
                handleTopicsChipClick()
            }
        }
    }

    private val mUserBadgeListener = object : UserBadgeCustomAdapter.UserBadgeListener {
        override fun onBadgeSelected(badge: UserBadges?) {
            // The dialog is shown for every selected badge. When there is no organization or its
            // id is null, the organization id passed is 0.
            DialogBuilderUtil.showUserBadgeDialog(
                appContext,
                if (mOrganization?.id != null) mOrganization?.id!! else 0
            )
            // Badges that carry a clc value go to showUserBadges. All other badges go to
            // handleBadges.
            if (badge?.clc != null)
                showUserBadges(badge)
            else
                handleBadges(
                    badge!!
                )
        }
    }

    private val mSkillsPassportAdapterListener = object : SkillsPassportAdapter.SkillsPassportAdapterListener {
        override fun onCardClicked() {
            // Taps are ignored until a profile user has been assigned.
            if (mUser != null) {
                ProfileNavigator.openSkillsPassport(appContext, mUser?.id!!)
            }
        }

        override fun onEditItem(item: SkillsPassportItem) {
            // Editing a passport item is ignored on a read-only profile. onEditDisabled below runs
            // regardless of that flag.
            if (!isReadOnly) {
                ProfileNavigator.openAddAndUpdateSkillsPassport(appContext, item)
            }
        }

        override fun onEditDisabled() {
            handleSkillsPassportEditDisabled()
        }

        override fun onOpenCredentialUrl(url: String, title: String){
            // HTTPS URLs open with the credential title and the true flag. Any other URL opens
            // with no title and the false flag. In both cases the organization id falls back to 0
            // when there is no current user.
            if(PresentationUtility.isHttpsUrl(url)){
                BrowserNavigator.openBrowser(appContext, url, title, true, mCurrentUser?.organizationId ?:0)
            }else{
                BrowserNavigator.openBrowser(appContext, url, null, false, mCurrentUser?.organizationId ?:0)
            }
        }

        // This can return null when no current user has been set. Callers must handle that.
        override fun getCurrentUser(): User? {
            return mCurrentUser
        }
    }

    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        override fun onTabClick(title: String?) {
            // A tab is reported only when it has a title. The source is always "me", and the user
            // id falls back to 0 when no profile user is set.
            title?.let { listener.onTabOpened("me", title, mUser?.id ?: 0, isReadOnly)}
        }

        // This can return null until an organization is assigned.
        override fun getOrganization(): Organization? {
            return mOrganization
        }
    }
    //endregion

    //region variables
    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    /**
     * View fields are lateinit because ButterKnife fills them only after the layout is bound.
     * Reading one before binding, or after unbinding, throws UninitializedPropertyAccessException
     * or touches a released view.
     */
    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.iv_profileV5Toolbar_editProfile)
    lateinit var mIvProfileEditToolbar: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.iv_profileV5Header_profileEdit)
    lateinit var mIvProfileEditHeader: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView

    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView

    //region badge views
    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView

    /**
     * String, drawable and color resources are bound by the same ButterKnife pass as the views.
     * They are unavailable until it runs.
     */
    @BindString(R.string.skills_passport_header)
    lateinit var mSkillsPassportHeaderStr: String

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView
    //endregion
    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Injected presenters and services are lateinit and get their value only when injection runs.
     * Any access before that throws.
     */
    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String

    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindDrawable(R.drawable.ic_profile_v5_edit)
    lateinit var mDrawableEditIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @JvmField
    @BindInt(R.integer.integer_22)
    var mInteger22: Int = 0

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable


    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable


    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.onboarding_expertise_header)
    lateinit var mAddSkillsStr: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    private var mCurrentPage: Int = 0

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter
    /**
     * Nullable state, including the profile user, the current user, the organization and the
     * adapters, starts empty. Every read above checks for null or supplies a default.
     */
    private var mUser: User? = null
    private var mUserBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var mOrganization: Organization? = null
    /**
     * Holds the ButterKnife binding so the bound views can be released. It stays null until
     * binding happens.
     */
    private var mUnbinder: Unbinder? = null
    private var mSessionManagerService: SessionManagerService? = null
    private var isDataLoaded: Boolean = false
    /**
     * appContext and listener must be assigned before any adapter callback fires. The callbacks
     * above read them without a null check.
     */
    lateinit var appContext: Context
    lateinit var listener: ProfileV5Listener
    @BindString(R.string.empty_skills_message)
    lateinit var mEmptySkillsMessage: String
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var tabConfigs: List<CustomTabConfig>? = null
    private var isLoadingContent:Boolean = false
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    /**
     * Defaults to false. While false, the topic and skills-passport edit callbacks act normally.
     */
    private var isReadOnly: Boolean = false
    private var mCurrentUser: User? = null
    /**
     * Starts at -1, which is outside every valid adapter index.
     */
    private var currentPosition: Int = -1
    private var carouselLimit = 10
    //endregion

}
